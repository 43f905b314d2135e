/*
 * Click handler for the no-apps dialog's button: it opens AntiSpyActivity from the held
 * MyListActivity, and it does not finish that activity.
 */
package com.selviria.anti.spa.call;

import android.content.Intent;
import android.view.View;

public final class NoAppButtonClicl implements View.OnClickListener {
    public final MyListActivity myListActivity;

    public NoAppButtonClicl(MyListActivity myListActivity) {
        this.myListActivity = myListActivity;
    }

    @Override
    public final void onClick(View v) {
        myListActivity.startActivity(new Intent(myListActivity, AntiSpyActivity.class));
    }
}
