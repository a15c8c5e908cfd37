/*
 * Orders Global entries by their DataCompleta date, earliest first, so that a sort puts entries
 * with no date at the end.
 */
package zalvevik.shamata.budismes.com;

import java.util.Comparator;

class ComparaDates implements Comparator<Global> {
    
	public int compare(Global Element1, Global Element2) {
        // When both dates are null, the outer test fails and the result stays 0.
        int Resultat = 0;
        if(Element2.DataCompleta != null || Element1.DataCompleta != null)
        {
        	// A missing date on either side sorts after the present one: null against a date gives
        	// 1, and a date against null gives -1.
        	if (Element1.DataCompleta == null) Resultat = 1;
        	else
        	{
        		if (Element2.DataCompleta == null) Resultat = -1;
        		else
        		{
        			if(Element1.DataCompleta.equals(Element2.DataCompleta)) 
        			{
        				Resultat = 0;
        			}
        			else 
        			{
        				if(Element1.DataCompleta.before(Element2.DataCompleta)) {
        					Resultat = -1;
        				}
        				else
        				{
        					Resultat = 1;
        				}
        			}
        		}
        	}
        }

        return Resultat;
    }
  }
