/*
 * Each page inflates its own view and loads one path into it with Glide. destroyItem removes the
 * view and clears its load.
 */
package app.picker.adapter;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.media.ImageUtils;

import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;
import java.util.List;
import java.util.Objects;

import net.mediastudio.analogcam.vintagecamera.R;

// Pager showing full-size previews of the picked photos; tapping an image goes back
public class PhotoPagerAdapter extends androidx.viewpager.widget.PagerAdapter {
    public List<String> paths;
    public RequestManager glideRequests;

    public PhotoPagerAdapter(RequestManager glideRequests, List<String> paths) {
        this.paths = paths;
        this.glideRequests = glideRequests;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int pos) {
        Context context = container.getContext();
        View itemView = LayoutInflater.from(context).inflate(R.layout.__picker_picker_item_pager, container, false);
        ImageView ivPager = itemView.findViewById(R.id.iv_pager);
        String path = this.paths.get(pos);
        // Paths starting with http are parsed as URLs; anything else is wrapped as a local file.
        Uri uri = path.startsWith("http") ? Uri.parse(path) : Uri.fromFile(new File(path));
        // The load is skipped when the activity is gone, but the page view is still created and
        // added.
        if (context instanceof Activity ? ImageUtils.isActivityAlive((Activity) context) : true) {
            RequestOptions simpleOptions = new RequestOptions();
            ((RequestOptions) simpleOptions.dontAnimate().dontTransform()).override(800, 800);
            synchronized (this.glideRequests) {
                this.glideRequests.setDefaultRequestOptions(simpleOptions);
            }
            this.glideRequests
                    .asBitmap()
                    .load(uri)
                    .thumbnail(0.1f)
                    .into(ivPager);
        }
        ivPager.setOnClickListener(new BackClickListener(context));
        // The page view is added to the container and returned as its own key, which
        // isViewFromObject() relies on.
        container.addView(itemView);
        return itemView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        View view = (View) object;
        // Clearing cancels any pending request for the removed page, so the load does not continue
        // after the view is detached.
        container.removeView(view);
        Objects.requireNonNull(glideRequests);
        glideRequests.clear(view);
    }

    @Override
    public int getCount() {
        return this.paths.size();
    }

    @Override
    public int getItemPosition(Object object) {
        // -2 is PagerAdapter.POSITION_NONE. After notifyDataSetChanged every page is destroyed and
        // rebuilt, so changes to paths always show.
        return -2;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // An identity check is enough because instantiateItem() returns the page view itself as the key.
        return view == object;
    }
}
