package androidx.recyclerview;

/** Wrapper class for the resources of the AndroidX recyclerview package. */
public final class R {

	private R(){}


	public static final class attr {
		public static final int fastScrollEnabled=0x7f0401f9;
		public static final int fastScrollHorizontalThumbDrawable=0x7f0401fa;
		public static final int fastScrollHorizontalTrackDrawable=0x7f0401fb;
		public static final int fastScrollVerticalThumbDrawable=0x7f0401fc;
		public static final int fastScrollVerticalTrackDrawable=0x7f0401fd;
		public static final int layoutManager=0x7f04028a;
		public static final int recyclerViewStyle;
		public static final int reverseLayout=0x7f0403c5;
		public static final int spanCount=0x7f040414;
		public static final int stackFromEnd=0x7f040420;

		static {
			recyclerViewStyle=0x7f0403be;
		}

		private attr(){}
	}

	public static final class dimen {
		public static final int fastscroll_default_thickness=0x7f0700fe;
		public static final int fastscroll_margin=0x7f0700ff;
		public static final int fastscroll_minimum_range=0x7f070100;
		public static final int item_touch_helper_max_drag_scroll_per_frame=0x7f070108;
		public static final int item_touch_helper_swipe_escape_max_velocity=0x7f070109;
		public static final int item_touch_helper_swipe_escape_velocity=0x7f07010a;

		private dimen(){}
	}

	public static final class id {
		public static final int item_touch_helper_previous_elevation=0x7f0a0241;

		private id(){}
	}

	public static final class styleable {
		public static final int[] RecyclerView = {0x010100c4, 0x010100eb, 0x010100f1, 0x7f0401f9, 0x7f0401fa,
				0x7f0401fb, 0x7f0401fc, 0x7f0401fd, 0x7f04028a, 0x7f0403c5, 0x7f040414, 0x7f040420};

		public static final int RecyclerView_android_clipToPadding=1;
		public static final int RecyclerView_android_descendantFocusability=2;
		public static final int RecyclerView_android_orientation=0;
		public static final int RecyclerView_fastScrollEnabled=3;
		public static final int RecyclerView_fastScrollHorizontalThumbDrawable=4;
		public static final int RecyclerView_fastScrollHorizontalTrackDrawable=5;
		public static final int RecyclerView_fastScrollVerticalThumbDrawable=6;
		public static final int RecyclerView_fastScrollVerticalTrackDrawable=7;
		public static final int RecyclerView_layoutManager=8;
		public static final int RecyclerView_reverseLayout=9;
		public static final int RecyclerView_spanCount=10;
		public static final int RecyclerView_stackFromEnd=11;

		private styleable(){}
	}
}
