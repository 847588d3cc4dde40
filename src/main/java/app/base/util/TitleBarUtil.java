/*
 * Fills an activity's shared title bar: it sets the title text, shows or hides the back control,
 * and makes that control finish the activity.
 */
package app.base.util;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.niukou.waiyu.R;

/**
 * 标题栏：标题文字和返回按钮
 */
public class TitleBarUtil {

    /**
     * The activity's layout must contain title_tv and back_tv, or findViewById returns null and
     * the calls below throw.
     */
    public static void initTitleBar(final Activity activity, String title, boolean showBack) {
        ((TextView) activity.findViewById(R.id.title_tv)).setText(title);
        View back = activity.findViewById(R.id.back_tv);
        back.setVisibility(showBack ? View.VISIBLE : View.GONE);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.finish();
            }
        });
    }
}
