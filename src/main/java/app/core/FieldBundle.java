package app.core;

public class FieldBundle {
	
	public FieldBundle(){
		
	}
	
	public FieldBundle(String domainScanTime, String dozeScanTime, String slowScanTime, 
		String fastScanTime, String scanIntervalTime){
	}
}
