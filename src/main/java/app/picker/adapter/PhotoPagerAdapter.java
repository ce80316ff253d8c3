package app.picker.adapter;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import c.d.a.i;

import java.io.File;
import java.util.List;
import java.util.Objects;

import net.mediastudio.analogcam.vintagecamera.R;

// Pager showing full-size previews of the picked photos; tapping an image goes back
public class PhotoPagerAdapter extends b.z.a.a_2 {
    public List<String> paths;
    public i glideRequests;

    public PhotoPagerAdapter(i glideRequests, List<String> paths) {
        this.paths = paths;
        this.glideRequests = glideRequests;
    }

    @Override
    public Object d(ViewGroup container, int pos) {
        Context context = container.getContext();
        View itemView = LayoutInflater.from(context).inflate(R.layout.__picker_picker_item_pager, container, false);
        ImageView ivPager = (ImageView) itemView.findViewById(R.id.iv_pager);
        String path = this.paths.get(pos);
        // Paths starting with "http", which includes "https", are parsed as URIs. Anything else is
        // treated as a local file path.
        Uri uri = path.startsWith("http") ? Uri.parse(path) : Uri.fromFile(new File(path));
        if (context instanceof Activity ? b.s.a_2.c((Activity) context) : true) {
            c.d.a.q.f simpleOptions = new c.d.a.q.f();
            ((c.d.a.q.f) simpleOptions.f().g()).j(800, 800);
            synchronized (this.glideRequests) {
                this.glideRequests.m(simpleOptions);
            }
            this.glideRequests
                    .i()
                    .C(uri)
                    .E(0.1f)
                    .B(ivPager);
        }
        ivPager.setOnClickListener(new BackClickListener(context));
        // The page view is added to the container and returned as its own key, which e() relies
        // on.
        container.addView(itemView);
        return itemView;
    }

    @Override
    public void a(ViewGroup container, int position, Object object) {
        View view = (View) object;
        container.removeView(view);
        i requestManager = this.glideRequests;
        Objects.requireNonNull(requestManager);
        requestManager.j(new i.b_2(view));
    }

    @Override
    public int b() {
        return this.paths.size();
    }

    @Override
    public int c(Object object) {
        return -2;
    }

    @Override
    public boolean e(View view, Object object) {
        // An identity check is enough because d() returns the page view itself as the key.
        return view == object;
    }
}
