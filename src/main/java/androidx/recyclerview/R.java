package androidx.recyclerview;

public final class R 
{
	private R() 
	{
	}
	
  	public static final class attr
    {
    	private attr()
    	{
      	}
      	
		public static int fastScrollEnabled;
		public static int fastScrollHorizontalThumbDrawable;
		public static int fastScrollHorizontalTrackDrawable;
		public static int fastScrollVerticalThumbDrawable;
		public static int fastScrollVerticalTrackDrawable;
		public static int layoutManager;
		public static int recyclerViewStyle;
		public static int reverseLayout;
		public static int spanCount;
		public static int stackFromEnd;
		
		static 
		{
		    fastScrollEnabled = 0x7f0401ef;
		    fastScrollHorizontalThumbDrawable = 0x7f0401f0;
		    fastScrollHorizontalTrackDrawable = 0x7f0401f1;
		    fastScrollVerticalThumbDrawable = 0x7f0401f2;
		    fastScrollVerticalTrackDrawable = 0x7f0401f3;
		    layoutManager = 0x7f040296;
		    recyclerViewStyle = 0x7f0403cc;
		    reverseLayout = 0x7f0403d5;
		    spanCount = 0x7f040421;
		    stackFromEnd = 0x7f040430;
		}
    }

 	public static final class dimen 
	{
    	private dimen()
    	{      	}
      	
		public static int fastscroll_default_thickness;
		public static int fastscroll_margin;
		public static int fastscroll_minimum_range;
		public static int item_touch_helper_max_drag_scroll_per_frame;
		public static int item_touch_helper_swipe_escape_max_velocity;
		public static int item_touch_helper_swipe_escape_velocity;

		static 
		{
		    fastscroll_default_thickness = 0x7f0700b7;
		    fastscroll_margin = 0x7f0700b8;
		    fastscroll_minimum_range = 0x7f0700b9;
		    item_touch_helper_max_drag_scroll_per_frame = 0x7f0700c2;
		    item_touch_helper_swipe_escape_max_velocity = 0x7f0700c3;
		    item_touch_helper_swipe_escape_velocity = 0x7f0700c4;
		}
	}

  	public static final class id 
	{
    	private id() 
    	{
    	}
    	
		public static int item_touch_helper_previous_elevation;

		static 
		{
		    item_touch_helper_previous_elevation = 0x7f0a0211;
		}
	}

  	public static final class styleable 
	{
    	private styleable()
	    {
	      	
	    }

		public static int[] RecyclerView;
		public static int RecyclerView_android_clipToPadding = 1;
		public static int RecyclerView_android_descendantFocusability = 2;
		public static int RecyclerView_android_orientation = 0;
		public static int RecyclerView_fastScrollEnabled = 3;
		public static int RecyclerView_fastScrollHorizontalThumbDrawable = 4;
		public static int RecyclerView_fastScrollHorizontalTrackDrawable = 5;
		public static int RecyclerView_fastScrollVerticalThumbDrawable = 6;
		public static int RecyclerView_fastScrollVerticalTrackDrawable = 7;
		public static int RecyclerView_layoutManager = 8;
		public static int RecyclerView_reverseLayout = 9;
		public static int RecyclerView_spanCount = 10;
		
		public static int RecyclerView_stackFromEnd = 11;
		
		static 
		{
		    RecyclerView = (new int[] {
		        0x10100c4, 0x10100eb, 0x10100f1, 0x7f0401ef, 0x7f0401f0, 0x7f0401f1, 0x7f0401f2, 0x7f0401f3, 0x7f040296, 0x7f0403d5, 
		        0x7f040421, 0x7f040430
		    });
		}
	}

}
