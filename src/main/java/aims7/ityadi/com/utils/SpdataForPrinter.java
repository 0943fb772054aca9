/*
 * Decodes a list of tagged strings into printer settings: the first character of each entry picks
 * the field, and the rest becomes its value.
 */
package aims7.ityadi.com.utils;

import java.util.List;

public class SpdataForPrinter {


    private String spSingleData;
    private String spPrinter;
    private String spAddress;





    public SpdataForPrinter(List<String> spData) {

         String spInfo;
         char data;

        // the first character of each entry tells which field the rest belongs to
        for (int i = 0; i < spData.size(); i++) {

            spInfo = spData.get(i);
            // An empty entry makes charAt(0) throw StringIndexOutOfBoundsException.
            data = spInfo.charAt(0);

            // After the loop this holds the last entry's value whatever its tag, and toString
            // shows it.
            spSingleData = spInfo.substring(1);


             // For example, "1abc" sets spPrinter to "abc". Tags other than '1' and '2' are
             // skipped, and a later entry with the same tag overwrites an earlier one.
             if(data=='1'){ spPrinter = spSingleData; }

             else if(data=='2'){spAddress = spSingleData; }



        }




    }

    public String getSpPrinter() {
        return spPrinter;
    }

    public void setSpPrinter(String spPrinter) {
        this.spPrinter = spPrinter;
    }

    public String getSpAddress() {
        return spAddress;
    }

    public void setSpAddress(String spAddress) {
        this.spAddress = spAddress;
    }

    @Override
    public String toString() {
        return "SpdataForPrinter{" +
                "spSingleData='" + spSingleData + '\'' +
                ", spPrinter='" + spPrinter + '\'' +
                ", spAddress='" + spAddress + '\'' +
                '}';
    }
}
