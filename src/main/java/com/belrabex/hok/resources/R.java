package com.belrabex.hok.resources;

public final class R {
	private R() {}

	public final static class drawable {
        public final static int bigicon = 2130968589;
        public final static int smallicon = 2130968647;
        
        
		private drawable() {}
	}
	
	public final static class raw {
	public final static int boing    = 2131296256;
		
		
        private raw() { }
    }

	
	public final static class string {
		public final static int app_name = 2131361792;

		private string() {}
	}

	public final static class style {		
		public static final int AppTheme    = 2131427328;
		public static final int Invisible   = 2131427330;
        
		private style() {}
        
	}
}
