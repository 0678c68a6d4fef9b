/*
 * Adapts a list of Top10Car to rows of row_popular_car, showing the plate, a rank label, the view
 * count and an image. getView inflates a row only when the list offers no recycled one. It caches
 * the row's four child views in a ViewHolder kept as the row's tag, so recycled rows skip
 * findViewById. Images load asynchronously through Glide.
 */
package com.alrero.carsnumber.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.alrero.carsnumber.R;
import com.alrero.carsnumber.models.Top10Car;

import java.util.ArrayList;

public class PopularCarAdapter extends ArrayAdapter<Top10Car> implements View.OnClickListener{

    private ArrayList<Top10Car> dataSet;
    Context mContext;

    // View lookup cache
    private static class ViewHolder {
        TextView txtCarNumber;
        TextView txtRow;
        TextView txtCountOfView;
        ImageView imgCarImage;
    }

    /**
     * The list goes to ArrayAdapter, which reads items from it through getItem; dataSet keeps the
     * same reference.
     */
    public PopularCarAdapter(ArrayList<Top10Car> data, Context context) {
        super(context, R.layout.row_popular_car, data);
        this.dataSet = data;
        this.mContext=context;

    }

    @Override
    public void onClick(View v) {

        int position=(Integer) v.getTag();
        Top10Car dataModel=getItem(position);
    }


    private int lastPosition = -1;

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Get the data item for this position
        Top10Car dataModel = getItem(position);
        // Check if an existing view is being reused, otherwise inflate the view
        ViewHolder viewHolder;

        // A null convertView means there is no row to recycle; otherwise its tag is the ViewHolder
        // stored when that row was first inflated.
        if (convertView == null) {

            viewHolder = new ViewHolder();
            LayoutInflater inflater = LayoutInflater.from(getContext());
            // attachToRoot is false because ListView attaches the row itself; passing parent still
            // applies its layout params.
            convertView = inflater.inflate(R.layout.row_popular_car, parent, false);
            viewHolder.txtCarNumber = convertView.findViewById(R.id.txt_carnumber);
            viewHolder.txtCountOfView = convertView.findViewById(R.id.txt_count_of_view);
            viewHolder.txtRow = convertView.findViewById(R.id.txt_row);
            viewHolder.imgCarImage = convertView.findViewById(R.id.img_carimage);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        lastPosition = position;

        viewHolder.txtCarNumber.setText(dataModel.getNumber());
        // The label is "#" followed by the id string, e.g. an id string of "3" gives "#3".
        viewHolder.txtRow.setText("#"+dataModel.getIdbyString());
        viewHolder.txtCountOfView.setText(dataModel.getCount());
        // Loading into the same ImageView makes Glide cancel any load left from the row's previous
        // position, so a recycled row does not end up with another row's image.
        Glide.with(getContext()).load(dataModel.getImage()).into(viewHolder.imgCarImage);
        // Return the completed view to render on screen
        return convertView;
    }
}
