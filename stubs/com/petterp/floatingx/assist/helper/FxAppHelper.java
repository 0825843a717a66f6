// Stand-in for FloatingX (com.petterp.floatingx, not served by the registry): a floating view
// shown over the app's activities. The settings of one floating view, made with builder().
package com.petterp.floatingx.assist.helper;

import android.content.Context;
import android.view.View;

import com.petterp.floatingx.assist.FxGravity;
import com.petterp.floatingx.assist.FxScopeType;

import java.util.HashSet;
import java.util.Set;

/**
 * Copies every Builder setting when build() runs, and takes its own copy of the black list, so
 * later Builder calls leave a built helper unchanged. scopeType is stored, but the provider never
 * reads it, so a SYSTEM_AUTO helper still appears only inside the app's own activities, unlike
 * FloatingX's system scope.
 */
public class FxAppHelper {
    public final Context context;
    public final FxScopeType scopeType;
    public final String tag;
    public final View layoutView;
    public final FxGravity gravity;
    public final float leftBorderMargin;
    public final float topBorderMargin;
    public final float rightBorderMargin;
    public final float bottomBorderMargin;
    public final float offsetX;
    public final float offsetY;
    public final boolean enableEdgeAdsorption;
    public final Set<Class<?>> installBlackClasses;

    private FxAppHelper(Builder b) {
        context = b.context;
        scopeType = b.scopeType;
        tag = b.tag;
        layoutView = b.layoutView;
        gravity = b.gravity;
        leftBorderMargin = b.leftBorderMargin;
        topBorderMargin = b.topBorderMargin;
        rightBorderMargin = b.rightBorderMargin;
        bottomBorderMargin = b.bottomBorderMargin;
        offsetX = b.offsetX;
        offsetY = b.offsetY;
        enableEdgeAdsorption = b.enableEdgeAdsorption;
        installBlackClasses = new HashSet<>(b.installBlackClasses);
    }

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        private Context context;
        private FxScopeType scopeType = FxScopeType.APP;
        private String tag = "FX_DEFAULT_TAG";
        private View layoutView;
        private FxGravity gravity = FxGravity.RIGHT_OR_TOP;
        private float leftBorderMargin;
        private float topBorderMargin;
        private float rightBorderMargin;
        private float bottomBorderMargin;
        private float offsetX;
        private float offsetY;
        private boolean enableEdgeAdsorption = true;
        private final Set<Class<?>> installBlackClasses = new HashSet<>();

        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }

        public Builder setScopeType(FxScopeType scopeType) {
            this.scopeType = scopeType;
            return this;
        }

        public Builder setTag(String tag) {
            this.tag = tag;
            return this;
        }

        public Builder setLayoutView(View layoutView) {
            this.layoutView = layoutView;
            return this;
        }

        public Builder setGravity(FxGravity gravity) {
            this.gravity = gravity;
            return this;
        }

        public Builder setLeftBorderMargin(float margin) {
            this.leftBorderMargin = margin;
            return this;
        }

        public Builder setTopBorderMargin(float margin) {
            this.topBorderMargin = margin;
            return this;
        }

        public Builder setRightBorderMargin(float margin) {
            this.rightBorderMargin = margin;
            return this;
        }

        public Builder setBottomBorderMargin(float margin) {
            this.bottomBorderMargin = margin;
            return this;
        }

        public Builder setOffsetXY(float x, float y) {
            this.offsetX = x;
            this.offsetY = y;
            return this;
        }

        public Builder setEnableEdgeAdsorption(boolean enable) {
            this.enableEdgeAdsorption = enable;
            return this;
        }

        public Builder addInstallBlackClass(Class<?> activityClass) {
            installBlackClasses.add(activityClass);
            return this;
        }

        public FxAppHelper build() {
            if (context == null) throw new IllegalArgumentException("FxAppHelper: a context is required");
            if (layoutView == null) throw new IllegalArgumentException("FxAppHelper: a layout view is required");
            return new FxAppHelper(this);
        }
    }
}
