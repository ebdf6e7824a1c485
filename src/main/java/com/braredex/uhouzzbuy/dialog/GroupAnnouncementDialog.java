/*
 * Builds a centred ChoiceSheet column with a bold title row from group_announcement_title, the
 * announcement text and an OK row. The OK row only dismisses the dialog, because this class takes
 * no listener.
 */
package com.braredex.uhouzzbuy.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braredex.uhouzzbuy.R;

/**
 * Shows a group's announcement when it has changed, with a button that closes it.
 */
public class GroupAnnouncementDialog extends Dialog {
    private final String announcement;

    public GroupAnnouncementDialog(Activity activity, String announcement) {
        super(activity, R.style.dialog);
        this.announcement = announcement;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout column = ChoiceSheet.column(getContext());
        TextView title = ChoiceSheet.row(column, getContext().getString(R.string.group_announcement_title), ChoiceSheet.TEXT);
        title.setTypeface(Typeface.DEFAULT_BOLD);
        // Null text becomes an empty row. ChoiceSheet.row centres text at 16sp, and the next two
        // lines override that for this row only, so a long announcement is left-aligned at 14sp.
        TextView content = ChoiceSheet.row(column, announcement == null ? "" : announcement, ChoiceSheet.TEXT);
        content.setGravity(android.view.Gravity.START);
        content.setTextSize(14);
        ChoiceSheet.row(column, getContext().getString(R.string.views_ok), getContext().getResources().getColor(R.color.main_color))
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismiss();
                    }
                });
        setContentView(column);
        ChoiceSheet.inMiddle(getWindow(), getContext());
    }
}
