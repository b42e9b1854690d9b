/*
 * Declares the types a highlight guide uses to place a tip view: a callback receives the target
 * rectangle and writes four margins into a MarginInfo.
 */
package zhy.com.highlight;

import android.graphics.RectF;

/**
 * 高亮引导层: 提示视图相对目标区域的位置由 OnPosCallback 算出的 MarginInfo 决定
 */
public class HighLight {

    /**
     * 提示视图的四边距
     */
    public static class MarginInfo {
        public float leftMargin;
        public float topMargin;
        public float rightMargin;
        public float bottomMargin;
    }

    /**
     * 根据目标区域计算提示视图的位置
     */
    public interface OnPosCallback {
        void getPos(float rightMargin, float bottomMargin, RectF rectF, MarginInfo marginInfo);
    }
}
