/*
 * Feeds a RecyclerView with two kinds of rows: positions below items.size() show suits from items,
 * and the rest show nativeAds in list order. getItemViewType picks the kind by that split,
 * onCreateViewHolder builds either the suit_item layout or a bare ad view, and onBindViewHolder
 * fills it for the position. Suit taps go to the listener given to setOnItemClickListener, and are
 * dropped while none is set.
 */
package com.jalrania.Indian.MenSherwani.Trends;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import java.util.List;

/**
 * The suit picker's grid: each built-in suit (an ownnewitem) with its image and name, then each
 * native ad that has loaded. It keeps the lists it is given, so ads that load later are drawn too.
 */
public class SuitonlinenamesAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_SUIT = 0;
    private static final int TYPE_AD = 1;

    private final Context context;
    /**
     * Must hold only ownnewitem objects, because onBindViewHolder casts every suit position to
     * that type.
     */
    private final List<Object> items;
    private final List<UnifiedNativeAd> nativeAds;
    private OnRecyclerViewItemClickListener listener;

    public interface OnRecyclerViewItemClickListener {
        /**
         * A suit was tapped: position is its drawable resource id, id its list id.
         */
        void onItemClick(View view, int position, int id);
    }

    public SuitonlinenamesAdapter2(Context context, List<Object> items, List<UnifiedNativeAd> nativeAds) {
        this.context = context;
        this.items = items;
        this.nativeAds = nativeAds;
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // Example: 20 suits and 2 loaded ads give 22 rows, with the ads at positions 20 and 21.
        // When either list grows, the adapter must be notified for RecyclerView to draw the new
        // rows.
        return items.size() + nativeAds.size();
    }

    @Override
    public int getItemViewType(int position) {
        return position < items.size() ? TYPE_SUIT : TYPE_AD;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_AD) {
            // The ad view is built in code with a single TextView registered as its headline, so
            // only the headline asset is shown.
            UnifiedNativeAdView adView = new UnifiedNativeAdView(context);
            TextView headline = new TextView(context);
            adView.addView(headline);
            adView.setHeadlineView(headline);
            // RecyclerView.ViewHolder is abstract, hence the empty anonymous subclasses.
            return new RecyclerView.ViewHolder(adView) {
            };
        }
        return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(R.layout.suit_item, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (position >= items.size()) {
            // Example: with 20 suits, position 21 maps to nativeAds.get(1).
            UnifiedNativeAd ad = nativeAds.get(position - items.size());
            UnifiedNativeAdView adView = (UnifiedNativeAdView) holder.itemView;
            ((TextView) adView.getHeadlineView()).setText(ad.getHeadline());
            adView.setNativeAd(ad);
            return;
        }
        final ownnewitem item = (ownnewitem) items.get(position);
        ((ImageView) holder.itemView.findViewById(R.id.suitimage)).setImageResource(item.getImage());
        ((TextView) holder.itemView.findViewById(R.id.suitname)).setText(item.getName());
        // A fresh listener is set on every bind, so a recycled view reports the item now bound to
        // it, not an earlier one.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The adapter position is never reported; the caller gets the item's drawable
                    // id and list id instead.
                    listener.onItemClick(v, item.getImage(), item.getId());
                }
            }
        });
    }
}
