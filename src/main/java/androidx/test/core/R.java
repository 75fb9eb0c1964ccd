package androidx.test.core;

/** Wrapper class for the resources of the AndroidX test core package. */
public final class R {
	private R(){}


	public static final class id {
		public static final int view_tree_lifecycle_owner=0x7f0a04a1;

		private id(){}
	}

	public static final class style {
		public static final int WhiteBackgroundDialogTheme=0x7f1402c0;
		public static final int WhiteBackgroundTheme=0x7f1402c1;

		private style(){}
	}
}
