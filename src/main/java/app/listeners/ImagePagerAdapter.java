/*
 * Feeds a ViewPager2 with one full-size image page per ImagePage. onCreateViewHolder inflates the
 * page layout, each holder looks up its ImageView once, and onBindViewHolder sets the drawable
 * resource held in imageCode of the page at the bound position.
 */
package app.listeners;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bs.brilliantseasons2.R;

import java.util.List;

import app.model.ImagePage;

/**
 * ViewPager2 adapter showing one image per page, the drawable of each ImagePage.
 */
public final class ImagePagerAdapter extends RecyclerView.Adapter<ImagePagerAdapter.ImagePageViewHolder> {

    /**
     * Held by reference, not copied, so callers that change this list must notify the adapter
     * before the pager shows the change.
     */
    public final List<ImagePage> pages;

    public ImagePagerAdapter(List<ImagePage> pages) {
        this.pages = pages;
    }

    public static final class ImagePageViewHolder extends RecyclerView.ViewHolder {
        public final ImageView imageView;

        public ImagePageViewHolder(@NonNull View itemView) {
            super(itemView);
            // Looked up once per holder so binding does not search the view tree again; the page
            // layout must contain imageViewPage, or binding fails with a NullPointerException.
            imageView = itemView.findViewById(R.id.imageViewPage);
        }
    }

    @NonNull
    @Override
    public ImagePageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // ViewPager2 requires pages that fill it, so the page layout is match_parent both ways.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_image_page, parent, false);
        return new ImagePageViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ImagePageViewHolder holder, int position) {
        // imageCode is used as a drawable resource id; position stays within 0 to size minus 1
        // because getItemCount reports the list size.
        holder.imageView.setImageResource(pages.get(position).imageCode);
    }

    @Override
    public int getItemCount() {
        return pages.size();
    }
}
