/*
 * Feeds a grid with one cell per asset file name in Constant.images. Each cell is inflated from
 * R.layout.item, and Glide loads the matching file from the image asset folder into the cell's
 * ImageView.
 */
package com.cyterex.onetapheadshot;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

public class ImageAdapter extends BaseAdapter {
    private Context mContext;
    LayoutInflater inflater;
    /**
     * Keeps the list object that Constant.images refers to when the adapter is built, so a later
     * reassignment of Constant.images is not seen here.
     */
    List<String> images = Constant.images;

    // Constructor
    public ImageAdapter(Context c) {
        mContext = c;

        inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public Object getItem(int position) {
        return images.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every position reports id 0, so ids cannot tell items apart.
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View grid = inflater.inflate(R.layout.item, null);
        ImageView icon = grid.findViewById(R.id.grid_item_image);
        icon.setTag(position);

        String image = images.get(position);

        // The image is decoded at 216x400 and centre-cropped into the cell, and a half-size
        // thumbnail is shown first; caching both source and result on disk avoids re-decoding when
        // cells come back into view.
        Glide.with(mContext)
                .load("file:///android_asset/image/" + image)
                .dontAnimate()
                .apply(new RequestOptions()
                        .override(216, 400))
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .thumbnail(0.5f)
                .into(icon);
        return grid;
    }
}
