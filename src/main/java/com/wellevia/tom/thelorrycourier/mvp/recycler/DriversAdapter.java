/*
 * ArrayAdapter that draws each Driver as an item_drivers row, writing the driver's full name and
 * plate number into its two text views.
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
import com.wellevia.tom.thelorrycourier.mvp.model.driverlist.Driver;

import java.util.List;

public class DriversAdapter extends ArrayAdapter<Driver> {
    public DriversAdapter(Context context, int resource, List<Driver> objects) {
        super(context, resource, objects);
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        Driver driver = getItem(position);

        // Reuses the row the list hands back for recycling and inflates only when there is none;
        // attachToRoot false leaves adding the view to the parent list.
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_drivers, parent, false);
        }

        TextView tvName = convertView.findViewById(R.id.tvDriverName);
        TextView tvPlate = convertView.findViewById(R.id.tvDriverPlate);

        // Both fields are rewritten on every call, so a recycled row never shows the previous
        // driver's text.
        tvName.setText(driver.getUserFullname());
        tvPlate.setText(driver.getPlateNumber());

        return convertView;
    }
}
