/*
 * Shows the rows recorded in the tbl_spin table as a single-column list, with the stored coin
 * total above it. onCreate creates the list, the layout manager and the database helper before
 * calling loadTransactions. That method copies every row into TransactionItem objects and attaches
 * a TransactionAdapter over them.
 */
package com.lorsadex.dailyscratchcard;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import b.b.k.l;

import common.app.helper.CouponStore;
import common.app.helper.DatabaseHelper;
import common.app.helper.TransactionAdapter;
import common.app.helper.TransactionItem;

import java.util.ArrayList;

public class Transaction extends l {
    public ArrayList<TransactionItem> transactionList;
    public Cursor cursor;
    public DatabaseHelper databaseHelper;
    public GridLayoutManager mLayoutManager;
    public RecyclerView recyclerView;
    public TransactionAdapter transactionAdapter;

    // Loads every row of tbl_spin into the list and shows it.
    public void loadTransactions() {
        SQLiteDatabase db = this.databaseHelper.getReadableDatabase();
        // Columns are read by position, so the mapping below depends on the table's column order:
        // 0 is the id, 1 the name, 2 the value and 3 the time.
        this.cursor = db.rawQuery("SELECT * FROM tbl_spin", null);
        this.cursor.moveToFirst();
        // Runs getCount times and moves to the next row after each one; an empty table skips the
        // loop and gives the adapter an empty list. Rows are appended, so a second call would add
        // them again.
        for (int i = 0; i < this.cursor.getCount(); i++) {
            TransactionItem transactionItem = new TransactionItem();
            transactionItem.id = this.cursor.getInt(0);
            transactionItem.name = this.cursor.getString(1);
            transactionItem.value = this.cursor.getString(2);
            transactionItem.time = this.cursor.getString(3);
            this.cursor.getString(4);
            this.cursor.getString(5);
            this.transactionList.add(transactionItem);
            this.cursor.moveToNext();
        }
        // Closed once all rows are copied; the items keep their own copies of the values.
        this.cursor.close();
        this.transactionAdapter = new TransactionAdapter(this, this.transactionList);
        this.recyclerView.setLayoutManager(this.mLayoutManager);
        this.recyclerView.setAdapter(this.transactionAdapter);
    }

    public ImageView backButton;
    public CouponStore couponStore;
    public TextView totalCoinText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.transaction);
        this.couponStore = new CouponStore(this);
        // A span count of 1 puts one item on each row.
        this.mLayoutManager = new GridLayoutManager(this, 1);
        // The list must exist before loadTransactions fills it.
        this.transactionList = new ArrayList<>();
        this.recyclerView = findViewById(R.id.listViewGetNetworkUSer);
        this.totalCoinText = findViewById(R.id.txt_total_coin);
        this.backButton = findViewById(R.id.img_back);
        this.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Transaction.this.onBackPressed();
            }
        });
        this.totalCoinText.setText("" + this.couponStore.getTotalCoins());
        // The helper must exist before loadTransactions reads from it.
        this.databaseHelper = new DatabaseHelper(this);
        loadTransactions();
    }
}
