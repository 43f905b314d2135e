package tallalia.spacecleaner.cachecleaner.cacheq.materialfilemanager;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import tallalia.spacecleaner.cleaner.cachecleaner.cacheq.R;

/**
 * Asks for a name (new file, new directory or rename, as the title says) and hands it to the host
 * activity, which implements onNameTypedListener. An empty name is refused with a message.
 */
public class DialogNewFile extends DialogFragment {

    public interface onNameTypedListener {
        void onNameTyped(String name);
    }

    public static DialogNewFile newIstance(String title) {
        DialogNewFile dialog = new DialogNewFile();
        Bundle args = new Bundle();
        args.putString("title", title);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_new_file, container, false);
        ((TextView) view.findViewById(R.id.txtdialogtitle)).setText(getArguments().getString("title"));
        final EditText edtname = view.findViewById(R.id.edtname);
        Button btnok = view.findViewById(R.id.btnok);
        btnok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String name = edtname.getText().toString().trim();
                if (name.isEmpty()) {
                    edtname.setError(getString(R.string.name_empty));
                    return;
                }
                dismiss();
                ((onNameTypedListener) getActivity()).onNameTyped(name);
            }
        });
        view.findViewById(R.id.btncancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        return view;
    }
}
