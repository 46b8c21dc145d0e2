/*
 * General daybook form with a single VP_Daybook page under a localized name, reporting that its
 * tabbed pane need not always be visible.
 */
package un.accounts.daybook.client;

import so.i18n.IntlObj;
import so.kernel.client.VisualForm;

public class VF_Daybook
extends VisualForm
{
	private static final long serialVersionUID = 1L;	
  public VF_Daybook(){
  	setName(lng("General"));
  }
	
  public void initializePages()  { addPage( new VP_Daybook() ); }
  public boolean isTabbedPaneAlwaysVisible(){return false;}

public static String lng(String s) 
{
	return IntlObj.createMessage("un.asyacc" /*NOI18N*/, s);
}		  
}
