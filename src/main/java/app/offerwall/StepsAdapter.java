package app.offerwall;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.ViewIds;
import app.base.BaseListAdapter;
import app.base.BaseViewHolder;
import app.share.ImageKitUrls;

import com.norvivel.earncash.R;
import com.norvivel.earncash.models.Step;

import h.y.t;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import support.outline.OutlineSupport;

public final class StepsAdapter extends BaseListAdapter {
    public final Function0<Unit> takeAction;

    public StepsAdapter(List<Step> list, Function0<Unit> takeAction) {
        // A null list becomes an empty copy; copying keeps the caller's list unaffected by later
        // adapter changes.
        super(new ArrayList(list == null ? l.o.h_2.e_3 : list));
        this.takeAction = takeAction;
    }

    @Override
    public BaseViewHolder createViewHolder(View view, int i) {
        return new StepViewHolder(view);
    }

    @Override
    public int getItemLayoutId(int i) {
        return R.layout.item_offer_steps;
    }

    public final class StepViewHolder extends BaseViewHolder {

        public final class StepClickListener implements View.OnClickListener {
            @Override
            public final void onClick(View view) {
                // Every step runs the same action; the step tapped is not passed on.
                StepsAdapter.this.takeAction.invoke();
            }
        }

        @Override
        public void bind(Object obj) {
            Step step = (Step) obj;
            View view = this.a_5;
            ImageView imageView = (ImageView) view.findViewById(ViewIds.iv_step_icon);
            String icon = step.getIcon();
            d.c.a.j_2 requestManager = d.c.a.b.b(imageView.getContext());
            String regionalReplaced;
            String imageUrl;
            // Swap storage hosts for the image CDN, then request a small icon size
            if (icon == null
                    || (regionalReplaced = l.w.g_2.a(icon, "files-regional.example", "ik.imagekit.io/IMAGEKIT_ID", false, 4)) == null
                    || (imageUrl = l.w.g_2.a(regionalReplaced, "files-global.example", "ik.imagekit.io/IMAGEKIT_ID", false, 4)) == null) {
                // A null icon yields an empty URL, so the request becomes "?tr=h-80,w-80".
                imageUrl = "";
            }
            // Joins with '&' when a query exists, e.g. "i.png?v=1&tr=h-80,w-80".
            boolean hasQuery = l.w.g_2.a((CharSequence) imageUrl, (CharSequence) "?", false, 2);
            d.c.a.i_2 request = requestManager.a(OutlineSupport.newBuilder(imageUrl).append(hasQuery ? '&' : '?').append("tr=h-80,w-80").toString());
            // Thumbnail request uses the original icon with the default transforms appended.
            request.L = d.c.a.b.b(imageView.getContext()).a(ImageKitUrls.appendTransforms(icon));
            ((d.c.a.i_2) request.a(d.c.a.n.n.k_2.a_5)).a(imageView);
            TextView textView = (TextView) this.a_5.findViewById(ViewIds.tv_step_headline);
            textView.setText(step.getHeadline());
            TextView textView2 = (TextView) this.a_5.findViewById(ViewIds.tv_step_payout);
            Context context = this.a_5.getContext();
            String string = context.getResources().getString(R.string.amount_format);
            Object[] objArr = new Object[1];
            String amount = step.getAmount();
            objArr[0] = amount != null ? t.c(amount) : null;
            OutlineSupport.setFormattedText(objArr, 1, string, "java.lang.String.format(format, *args)", textView2);
        }

        public StepViewHolder(View view) {
            super(view);
            view.setOnClickListener(new StepClickListener());
        }
    }
}
