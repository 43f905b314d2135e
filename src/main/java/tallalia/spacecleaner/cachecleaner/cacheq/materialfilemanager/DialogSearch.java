package tallalia.spacecleaner.cachecleaner.cacheq.materialfilemanager;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;

import tallalia.spacecleaner.cleaner.cachecleaner.cacheq.R;

/**
 * Asks for the name to search for and hands it to the host activity, which implements
 * onSearchListener. An empty name is refused with a message.
 */
public class DialogSearch extends DialogFragment {

    public interface onSearchListener {
        void onNameSearchTyped(String name);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_search, container, false);
        final EditText edtsearch = view.findViewById(R.id.edtsearch);
        view.findViewById(R.id.btnsearch).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String name = edtsearch.getText().toString().trim();
                if (name.isEmpty()) {
                    edtsearch.setError(getString(R.string.name_empty));
                    return;
                }
                dismiss();
                ((onSearchListener) getActivity()).onNameSearchTyped(name);
            }
        });
        return view;
    }
}
