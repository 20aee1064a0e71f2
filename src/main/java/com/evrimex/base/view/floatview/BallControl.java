package com.evrimex.base.view.floatview;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evrimex.base.util.ui.ViewUtil;
import com.evrimex.base.view.floatview.entity.MenuItemInfo;
import com.evrimex.base.view.floatview.interf.BallSide;

import java.lang.ref.WeakReference;

/**
 * The float ball: a ball on one side of the activity's content that opens and closes a row of
 * menu items.
 */
public final class BallControl {

    private static final BallControl control = new BallControl();

    private BallConfig ballConfig = new BallConfig();
    private WeakReference<Activity> activityRef = new WeakReference<>(null);
    private LinearLayout ballView;

    public static BallControl getInstance() {
        return control;
    }

    private BallControl() {
    }

    public void setBallConfig(BallConfig ballConfig) {
        this.ballConfig = ballConfig;
    }

    /** Builds the ball and its menu for the activity; an earlier ball is taken off screen. */
    public void init(Activity activity) {
        ViewUtil.removeFromParent(ballView);
        activityRef = new WeakReference<>(activity);

        final LinearLayout menu = new LinearLayout(activity);
        menu.setVisibility(View.GONE);
        for (MenuItemInfo item : ballConfig.getMenuItems()) {
            TextView itemView = new TextView(activity);
            itemView.setText(item.getName());
            itemView.setGravity(Gravity.CENTER);
            itemView.setCompoundDrawablesWithIntrinsicBounds(0, item.getIcon(), 0, 0);
            itemView.setOnClickListener(item.getListener());
            menu.addView(itemView);
        }

        TextView ball = new TextView(activity);
        ball.setText("Menu");
        ball.setTextColor(Color.WHITE);
        ball.setBackgroundColor(Color.DKGRAY);
        ball.setPadding(24, 24, 24, 24);
        ball.setOnClickListener(v -> menu.setVisibility(menu.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE));

        ballView = new LinearLayout(activity);
        ballView.setGravity(Gravity.CENTER_VERTICAL);
        // The menu opens towards the middle of the screen.
        if (ballConfig.getBallSide() == BallSide.RIGHT) {
            ballView.addView(menu);
            ballView.addView(ball);
        } else {
            ballView.addView(ball);
            ballView.addView(menu);
        }
    }

    /** Adds the ball to the activity's content at the configured side. */
    public void show() {
        Activity activity = activityRef.get();
        if (activity == null || ballView == null) return;
        ViewUtil.removeFromParent(ballView);
        int side = ballConfig.getBallSide() == BallSide.RIGHT ? Gravity.END : Gravity.START;
        FrameLayout content = activity.findViewById(android.R.id.content);
        content.addView(ballView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, side | Gravity.CENTER_VERTICAL));
    }
}
