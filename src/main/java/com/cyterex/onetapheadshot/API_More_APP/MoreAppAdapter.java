/*
 * Adapter that binds a list of MoreAppDatum to more_app_item rows for a RecyclerView. The list is
 * held as given, each bind fills one row, and a tap on a row calls Common.openStorePage.
 */
package com.cyterex.onetapheadshot.API_More_APP;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.cyterex.onetapheadshot.Common;
import com.cyterex.onetapheadshot.R;

import java.util.List;

/**
 * Shows each app's icon and name; a tap opens that app's store page. A null list shows nothing.
 */
public class MoreAppAdapter extends RecyclerView.Adapter<MoreAppAdapter.ViewHolder> {
    private final Context context;
    private final List<MoreAppDatum> apps;

    public MoreAppAdapter(Context context, List<MoreAppDatum> apps) {
        this.context = context;
        this.apps = apps;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.more_app_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Only positions below getItemCount reach here, so a null list is never indexed.
        MoreAppDatum app = apps.get(position);
        holder.name.setText(app.app_name);
        // Glide fetches the icon from its address and sets it into the view when it arrives, so
        // the image can appear after the row is shown.
        Glide.with(context).load(app.app_icon).into(holder.icon);
        // The lambda captures this row's own entry, so a recycled holder gets a fresh listener on
        // each bind.
        holder.itemView.setOnClickListener(v -> Common.openStorePage(context, app.package_name));
    }

    @Override
    public int getItemCount() {
        return apps == null ? 0 : apps.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView icon;
        final TextView name;

        ViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.app_icon);
            name = itemView.findViewById(R.id.app_name);
        }
    }
}
