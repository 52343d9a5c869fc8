package androidx.cardview;

public final class R {
    private R() {}

    public static final class attr {
        public static final int cardBackgroundColor = 2130968710;
        public static final int cardCornerRadius = 2130968711;
        public static final int cardElevation = 2130968712;
        public static final int cardMaxElevation = 2130968714;
        public static final int cardPreventCornerOverlap = 2130968715;
        public static final int cardUseCompatPadding = 2130968716;
        public static final int cardViewStyle = 2130968717;
        public static final int contentPadding = 2130968810;
        public static final int contentPaddingBottom = 2130968811;
        public static final int contentPaddingLeft = 2130968813;
        public static final int contentPaddingRight = 2130968814;
        public static final int contentPaddingTop = 2130968816;

        private attr() {}
    }

    public static final class color {
        public static final int cardview_dark_background = 2131099697;
        public static final int cardview_light_background = 2131099698;
        public static final int cardview_shadow_end_color = 2131099699;
        public static final int cardview_shadow_start_color = 2131099700;

        private color() {}
    }

    public static final class dimen {
        public static final int cardview_compat_inset_shadow = 2131165275;
        public static final int cardview_default_elevation = 2131165276;
        public static final int cardview_default_radius = 2131165277;

        private dimen() {}
    }

    public static final class style {
        public static final int Base_CardView = 2131951649;
        public static final int CardView = 2131951873;
        public static final int CardView_Dark = 2131951874;
        public static final int CardView_Light = 2131951875;

        private style() {}
    }

    public static final class styleable {
        public static final int[] CardView;
        public static final int CardView_android_minHeight = 1;
        public static final int CardView_android_minWidth = 0;
        public static final int CardView_cardBackgroundColor = 2;
        public static final int CardView_cardCornerRadius = 3;
        public static final int CardView_cardElevation = 4;
        public static final int CardView_cardMaxElevation = 5;
        public static final int CardView_cardPreventCornerOverlap = 6;
        public static final int CardView_cardUseCompatPadding = 7;
        public static final int CardView_contentPadding = 8;
        public static final int CardView_contentPaddingBottom = 9;
        public static final int CardView_contentPaddingLeft = 10;
        public static final int CardView_contentPaddingRight = 11;
        public static final int CardView_contentPaddingTop = 12;

        static {
            int[] attrs = new int[13];
            attrs[0] = android.R.attr.minWidth;
            attrs[1] = android.R.attr.minHeight;
            attrs[2] = 2130968710;
            attrs[3] = 2130968711;
            attrs[4] = 2130968712;
            attrs[5] = 2130968714;
            attrs[6] = 2130968715;
            attrs[7] = 2130968716;
            attrs[8] = 2130968810;
            attrs[9] = 2130968811;
            attrs[10] = 2130968813;
            attrs[11] = 2130968814;
            attrs[12] = 2130968816;
            CardView = attrs;
        }

        private styleable() {}
    }
}
