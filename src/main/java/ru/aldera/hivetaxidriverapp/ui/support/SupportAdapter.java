package ru.aldera.hivetaxidriverapp.ui.support;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.hivetaxi.driver.salom.R;

import java.util.List;

/**
 * Binds support rows from three lists matched by position: name text, link and icon resource id.
 * Each of the three parts is set in its own try block, so a missing entry in one list does not
 * stop the other two. Tapping a row sends the link to the system as an ACTION_VIEW intent. The
 * item count follows the names list alone.
 */
final class SupportAdapter extends RecyclerView.Adapter<SupportAdapter$ViewHolder> {
    private final List<String> names;
    private final List<String> urls;
    private final List<Integer> icons;
    private final Activity activity;

    SupportAdapter(List<String> names, List<String> urls, List<Integer> icons, Activity activity) {
        this.names = names;
        this.urls = urls;
        this.icons = icons;
        this.activity = activity;
    }

    @NonNull
    @Override
    public SupportAdapter$ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with the parent but without attaching, so RecyclerView can add the view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_support, parent, false);
        return new SupportAdapter$ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull SupportAdapter$ViewHolder holder, int position) {
        try {
            final String name = names.get(position);
            holder.tvName.setText(name);
        } catch (NullPointerException | IllegalArgumentException | IndexOutOfBoundsException e) {
            e.printStackTrace();
        }

        try {
            String url = urls.get(position);

            // A bare store link points to this app's own store page
            if (url.equals("market://details?id=")) {
                url += activity.getPackageName();
            }

            // The lambda needs an effectively final copy, because url may be reassigned above.
            final String finalUrl = url;
            holder.itemView.setOnClickListener(v -> openLink(finalUrl, v));
        } catch (NullPointerException | IllegalArgumentException | IndexOutOfBoundsException e) {
            e.printStackTrace();
        }

        try {
            // Unboxing a null entry throws NullPointerException, which the catch below handles.
            int srcid = icons.get(position);
            holder.ivIcon.setImageResource(srcid);
        } catch (NullPointerException | IllegalArgumentException | IndexOutOfBoundsException e) {
            e.printStackTrace();
        }
    }

    private void openLink(String url, View v) {
        try {
            Intent viewIntent = new Intent();
            viewIntent.setData(Uri.parse(url));
            viewIntent.setAction(Intent.ACTION_VIEW);
            // Throws ActivityNotFoundException when no installed app handles the URI. That is
            // caught and printed.
            activity.startActivity(viewIntent);
        } catch (ActivityNotFoundException | IllegalArgumentException | NullPointerException e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        // Shorter link or icon lists cause IndexOutOfBoundsException, which onBindViewHolder
        // catches.
        return names.size();
    }
}
