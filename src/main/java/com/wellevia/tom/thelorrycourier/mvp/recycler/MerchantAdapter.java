/*
 * ArrayAdapter that lists Assignment objects, showing each one as a list_item row holding the name
 * of its merchant.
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
import com.wellevia.tom.thelorrycourier.mvp.model.merchant.Assignment;

import java.util.List;

public class MerchantAdapter extends ArrayAdapter<Assignment> {

    public MerchantAdapter(Context context, int resource, List<Assignment> objects) {
        super(context, resource, objects);
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        Assignment assignment = getItem(position);

        // Inflates a fresh row only when no recycled one is passed; the merchant name is then
        // written over whatever the reused row showed before.
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.list_item, parent, false);
        }

        ((TextView) convertView.findViewById(R.id.tv_name)).setText(assignment.getMerchant().getName());

        return convertView;
    }

}
