/*
 * Full-screen image pager fed from the static list, which a caller must fill before starting the
 * activity. The "index" extra chooses the first page to show by matching it against the list
 * entries. Each page loads its entry with Glide into a PreviewImageView, and tapping the image
 * closes the activity.
 */
package com.zenbetec.battgw.activity;

import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.zenbetec.battgw.R;
import com.zenbetec.battgw.base.BaseActivity;
import com.zenbetec.battgw.utils.Local;
import com.zenbetec.battgw.view.PreviewImageView;

import java.util.List;

/**
 * 图片预览
 */
public class IMGPreviewActivity extends BaseActivity {
    /**
     * Images are handed over through this static field instead of the Intent; it is not cleared
     * when the activity is destroyed.
     */
    public static List<Object> list;
    @BindView(R.id.vp)
    ViewPager vp;
    private LayoutInflater inflater;
    private int position;

    @Override
    public void initView() {
        // With no list the pager gets no adapter and the screen stays blank.
        if (list == null) {
            return;
        }
        String index = getIntent().getStringExtra("index");
        // The loop does not break, so the last matching entry wins. If nothing matches, position
        // stays 0 and the first image is shown.
        for (int i = 0; i < list.size(); i++) {
            if (((String) list.get(i)).equals(index)) {
                position = i;
            }
        }

        inflater = LayoutInflater.from(this);
        vp.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return list.size();
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                View inflate = inflater.inflate(R.layout.item_img_preview, container, false);
                PreviewImageView preview = inflate.findViewById(R.id.preview);
                preview.setOnClickListener(new View.OnClickListener() {
                    @Override public void onClick(View v) { finish(); }
                });
                Glide.with(IMGPreviewActivity.this).load(list.get(position)).apply(Local.DefaultOptions())
                        .into(preview);
                // The inflated page is both added to the container and returned, because
                // isViewFromObject compares the view with this object and destroyItem removes it
                // by the same reference.
                container.addView(inflate);
                return inflate;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }
        });
        // Runs after the adapter is attached, so the matched index is within the page count.
        vp.setCurrentItem(position);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void initListener() {
    }

    @Override
    public void initData() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_imgpreview;
    }
}
