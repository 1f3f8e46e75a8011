/*
 * Spinner adapter for Car items, built on ItemAdapter with the item_spinner layout. It shows each
 * car's name, reports its numeric id as the item id, and maps between positions and the string car
 * id.
 */
package com.fenverex.timr.util;

import android.content.Context;

import com.fenverex.timr.R;
import com.fenverex.timr.data.model.Car;

import java.util.List;

public class CarAdapter extends ItemAdapter<Car> {
    public CarAdapter(Context context, List<Car> items) {
        super(context, R.layout.item_spinner, items);
    }

    @Override
    public long getItemId(int position) {
        return getItem(position).getId();
    }

    @Override
    protected String getDisplayText(int position) {
        return getItem(position).getName();
    }

    /**
     * Linear scan on string car ids, where two null ids count as equal, so a car without an id
     * matches the first id-less entry. Returns -1 when nothing matches.
     */
    public int getItemPosition(Car car) {
        for (int i = 0; i < getCount(); i++) {
            String carId = getItem(i).getCarId();
            if (carId == null && car.getCarId() == null || carId != null && carId.equals(car.getCarId())) {
                return i;
            }
        }

        return -1;
    }

    public String getStringItemId(int position) {
        return super.getItem(position).getCarId();
    }

    /**
     * Replaces the whole list and then notifies the spinner so it redraws with the new entries.
     */
    public void setItems(List<Car> items) {
        this.clear();
        this.addAll(items);
        notifyDataSetChanged();
    }
}
