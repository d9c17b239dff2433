/*
 * Shows a list of TransactionItem records in a RecyclerView. Each holder inflates one
 * transaction_item row, and each bind fills that row's name, value and time texts from the item at
 * that position.
 */
package common.app.helper;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorsadex.dailyscratchcard.R;

import java.util.ArrayList;

public class TransactionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context context;
    /**
     * Held by reference, not copied, so the caller must notify the adapter after changing it.
     */
    private final ArrayList<TransactionItem> items;

    public TransactionAdapter(Context context, ArrayList<TransactionItem> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // RecyclerView.ViewHolder is abstract, hence the empty anonymous subclass; child views are
        // looked up again on every bind.
        return new RecyclerView.ViewHolder(LayoutInflater.from(this.context).inflate(R.layout.transaction_item, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TransactionItem item = this.items.get(position);
        // All three fields are Strings, so setText shows them as text; an int would be taken as a
        // string resource id.
        View row = holder.itemView;
        ((TextView) row.findViewById(R.id.txt_name)).setText(item.name);
        ((TextView) row.findViewById(R.id.txt_value)).setText(item.value);
        ((TextView) row.findViewById(R.id.txt_time)).setText(item.time);
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }
}
