/*
 * Mutable holder for five public strings, set directly after the empty constructor or all together
 * by the second one.
 */
package app.core;

public class FieldBundle {
	public String name, email, mobile, description, macAddress;
	
	public FieldBundle(){
		
	}
	
	public FieldBundle(String name, String email, String mobile, 
		String description, String macAddress){
		this.name = name;
		this.email = email;
		this.mobile = mobile;
		this.description = description;
		this.macAddress = macAddress;
	}
}
