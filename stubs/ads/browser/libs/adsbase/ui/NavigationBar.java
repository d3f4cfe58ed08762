// Stand-in for the ad browser SDK's NavigationBar: back, forward and reload buttons in a row.
package ads.browser.libs.adsbase.ui;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class NavigationBar extends LinearLayout {

    private final TextView back;
    private final TextView forward;

    public NavigationBar(Context context, final NavigationCallback callback) {
        super(context);
        back = addButton("<", new OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.onBackClick();
            }
        });
        forward = addButton(">", new OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.onForwardClick();
            }
        });
        addButton("R", new OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.onReloadClick();
            }
        });
    }

    private TextView addButton(String label, OnClickListener listener) {
        TextView button = new TextView(getContext());
        button.setText(label);
        button.setOnClickListener(listener);
        addView(button, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        return button;
    }

    public void setBackEnable(boolean enable) {
        back.setEnabled(enable);
    }

    public void setForwardEnable(boolean enable) {
        forward.setEnabled(enable);
    }
}
