/*
 * Supplies Status entries to an ArrayAdapter-backed widget and draws each one with the list_item
 * layout, putting its TLO status description in the tv_name text view. getView reuses the recycled
 * convertView when one is passed and inflates a new row only when it is null.
 */
package com.wellevia.tom.thelorrycourier.mvp.recycler;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.wellevia.tom.thelorrycourier.R;
import com.wellevia.tom.thelorrycourier.mvp.model.status.Status;

import java.util.List;

public class StatusFilterAdapter extends ArrayAdapter<Status> {

    public StatusFilterAdapter(@NonNull Context context, int resource, @NonNull List<Status> objects) {
        super(context, resource, objects);
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        Status status = getItem(position);

        if (convertView == null) {
            convertView = LayoutInflater.from(getContext())
                    .inflate(R.layout.list_item, parent, false);
        }

        // The text view is looked up on every call because no holder is kept with the reused row.
        TextView tvName = convertView.findViewById(R.id.tv_name);
        tvName.setText(status.getTloStatusDescription());
        return convertView;
    }
}
