package tallalia.spacecleaner.cachecleaner.cacheq.materialfilemanager;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;

import tallalia.spacecleaner.cleaner.cachecleaner.cacheq.R;

/**
 * The actions on long-pressed entries. Each button closes the dialog and calls the host
 * activity's onLongPressActions, which works on the paths the list handed to the host.
 */
public class DialogLongPress extends DialogFragment {

    public interface onLongPressActions {
        void onDeleteClicked();

        void onCopyClicked();

        void onMoveClicked();

        void onRenameClicked();

        void onUnZipClicked();

        void onZipClicked();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_long_press, container, false);
        View.OnClickListener click = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onLongPressActions host = (onLongPressActions) getActivity();
                dismiss();
                int id = v.getId();
                if (id == R.id.btnlpdelete) {
                    host.onDeleteClicked();
                } else if (id == R.id.btnlpcopy) {
                    host.onCopyClicked();
                } else if (id == R.id.btnlpmove) {
                    host.onMoveClicked();
                } else if (id == R.id.btnlprename) {
                    host.onRenameClicked();
                } else if (id == R.id.btnlpzip) {
                    host.onZipClicked();
                } else if (id == R.id.btnlpunzip) {
                    host.onUnZipClicked();
                }
            }
        };
        for (int id : new int[]{R.id.btnlpdelete, R.id.btnlpcopy, R.id.btnlpmove, R.id.btnlprename, R.id.btnlpzip, R.id.btnlpunzip}) {
            view.findViewById(id).setOnClickListener(click);
        }
        return view;
    }
}
