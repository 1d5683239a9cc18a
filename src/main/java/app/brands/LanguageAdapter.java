/*
 * Lists selectable languages in a RecyclerView, one radio button per row, and asks for
 * confirmation in a dialog when a row other than the saved "lang_pref" language is tapped.
 * Confirming does four things: it logs an event, stores the language name under "lang_pref", sets
 * AdManager.languageChanged, and replaces the host activity with MD_Choose_tv_type. Which row is
 * checked comes only from each MD_LangModel's selected flag, which is set once in the constructor.
 * Every way the dialog closes calls notifyDataSetChanged, so a radio button checked by the tap
 * itself is rebound back to that flag.
 */
package app.brands;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.cybero.tv.remote.control.all.tv.controller.MD_Choose_tv_type;
import com.cybero.tv.remote.control.all.tv.controller.Model.MD_LangModel;
import com.cybero.tv.remote.control.all.tv.controller.R;
import com.cybero.tv.remote.control.all.tv.controller.Utils.AnalyticsUtils;
import com.cybero.tv.remote.control.all.tv.controller.Utils.AppPrefs;

import java.util.ArrayList;

import ads.AdManager;

public class LanguageAdapter extends RecyclerView.Adapter<LanguageAdapter.LanguageViewHolder> {
    private final Context context;
    private final ArrayList<MD_LangModel> languages;
    /**
     * The host activity owns the dialog and the toasts, supplies the preference reads in the click
     * handlers, and is finished when a language is applied.
     */
    private Activity activity;

    public LanguageAdapter(Context context, ArrayList<MD_LangModel> languages, Activity mainActivity) {
        this.context = context;
        this.languages = languages;
        this.activity = mainActivity;
        // Marks the first model whose name equals the stored preference; the break keeps at most
        // one row checked. If no name matches, no row starts checked.
        for (MD_LangModel model : languages) {
            if (model.getLanguageName().equals(AppPrefs.getInstance().getString("lang_pref", "", context))) {
                model.setSelected(true);
                break;
            }
        }
    }

    /**
     * The position is captured when the row is tapped and used later by the OK handler, so it
     * indexes the list as it was at the tap.
     */
    private void showConfirmDialog(int position) {
        Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.md_confirm_change_language_dialog);
        Button btn_ok = dialog.findViewById(R.id.btnSubmit);
        Button btn_cancel = dialog.findViewById(R.id.btnTryAgain);
        // Cancel stores nothing; rebinding undoes the radio check the tap made.
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                notifyDataSetChanged();
                dialog.dismiss();
            }
        });
        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The event name is the language code plus a fixed suffix.
                AnalyticsUtils.logEvent(context, languages.get(position).getLanguageCode() + "_language_applied");
                // The name, not the code, is stored, because the constructor and the click
                // handlers compare against getLanguageName.
                AppPrefs.getInstance().putString("lang_pref", languages.get(position).getLanguageName(), context);
                AdManager.languageChanged = true;
                Intent intent = new Intent(activity, MD_Choose_tv_type.class);
                activity.startActivity(intent);
                activity.finish();
                // Zero animations, applied right after finish, make the swap to MD_Choose_tv_type
                // appear without a transition.
                activity.overridePendingTransition(0, 0);
                notifyDataSetChanged();
                dialog.dismiss();

            }
        });
        // Runs when the dialog is cancelled rather than dismissed, and rebinds the rows just like
        // the Cancel button does.
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                notifyDataSetChanged();
            }
        });
        // Enabling outside-touch cancel also makes the dialog cancelable again, overriding the
        // earlier setCancelable(false), so back presses and outside taps both reach the cancel
        // listener.
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }


    @Override
    public void onBindViewHolder(LanguageAdapter.LanguageViewHolder holder, int position) {
        // The row shows the language code, while selection is matched by name.
        holder.langName.setText(languages.get(position).getLanguageCode());
        holder.radioButton.setChecked(languages.get(position).getSelected());
    }

    @Override
    public LanguageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new LanguageViewHolder(LayoutInflater.from(context).inflate(R.layout.language_rv_item, parent, false));
    }

    @Override
    public int getItemCount() {
        // A null or empty list yields zero rows instead of failing.
        if (languages != null && languages.size() > 0) {
            return languages.size();
        }
        return 0;
    }

    public class LanguageViewHolder extends RecyclerView.ViewHolder {
        RadioButton radioButton;
        TextView langName;
        LinearLayout langContainer;

        @SuppressLint("NotifyDataSetChanged")
        public LanguageViewHolder(View itemView) {
            super(itemView);
            radioButton = itemView.findViewById(R.id.radiobutton);
            langName = itemView.findViewById(R.id.lang_name);
            langContainer = itemView.findViewById(R.id.relative_lang);

            // The radio button and the row container share identical logic, so a tap on either one
            // behaves the same.
            radioButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getAdapterPosition is read at click time. The stored name defaults to "en"
                    // here; tapping the row whose name equals the stored value only shows a toast.
                    if (!AppPrefs.getInstance().getString("lang_pref", "en", activity).equals("" + languages.get(getAdapterPosition()).getLanguageName())) {
                        showConfirmDialog(getAdapterPosition());
                    } else {
                        Toast.makeText(activity, "" + activity.getString(R.string.AlreadySelected), Toast.LENGTH_SHORT).show();
                    }
                }
            });
            langContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!AppPrefs.getInstance().getString("lang_pref", "en", activity).equals("" + languages.get(getAdapterPosition()).getLanguageName())) {
                        showConfirmDialog(getAdapterPosition());
                    } else {
                        Toast.makeText(activity, "" + activity.getString(R.string.AlreadySelected), Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }
    }

}
