// Stand-in for the ad browser SDK's TitleBar: close button, title, points and refresh button.
package ads.browser.libs.adsbase.ui.bars;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import ads.browser.libs.adsbase.js.model.TitleConfig;

public class TitleBar extends LinearLayout {

    private final TextView title;
    private final TextView points;
    private String pointsText = "";
    private CharSequence pointsUnit = "";
    private int backgroundColor;

    public TitleBar(Context context, TitleConfig config, final TitleBarCallback callback, boolean hasPoint) {
        super(context);
        TextView close = new TextView(context);
        close.setText("X");
        close.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.onCloseClick();
            }
        });
        addView(close);
        title = new TextView(context);
        addView(title, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        points = new TextView(context);
        points.setVisibility(hasPoint ? VISIBLE : GONE);
        addView(points);
        TextView refresh = new TextView(context);
        refresh.setText("R");
        refresh.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.onRefreshClick();
            }
        });
        addView(refresh);
        setBackgroundColor(Color.DKGRAY);
    }

    @Override
    public void setBackgroundColor(int color) {
        backgroundColor = color;
        super.setBackgroundColor(color);
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    public void setTitle(CharSequence text) {
        title.setText(text);
    }

    public void setPoints(String text) {
        pointsText = text;
        points.setText(pointsText + pointsUnit);
    }

    public void setPointsUnit(CharSequence unit) {
        pointsUnit = unit;
        points.setText(pointsText + pointsUnit);
    }

    public void setPointLayoutVisibility(int visibility) {
        points.setVisibility(visibility);
    }
}
