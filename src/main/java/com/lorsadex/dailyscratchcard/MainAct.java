/*
 * Main menu screen: its three buttons share one click handler, which opens either the history
 * screen or the scratch card screen. The card screen gets an int extra "value" that says which
 * card was chosen.
 */
package com.lorsadex.dailyscratchcard;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import b.b.k.l;

public class MainAct extends l implements View.OnClickListener {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mainact);
        findViewById(R.id.btn_card1).setOnClickListener(this);
        findViewById(R.id.btn_card2).setOnClickListener(this);
        findViewById(R.id.btn_history).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_history) {
            startActivity(new Intent(this, Transaction.class));
        } else {
            // Any button other than history and btn_card1 gives value 2, so btn_card2 opens the
            // second card.
            startActivity(new Intent(this, ScratchcardActivity.class).putExtra("value", v.getId() == R.id.btn_card1 ? 1 : 2));
        }
    }
}
