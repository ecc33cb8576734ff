/*
 * Selects, from a collection of date strings, those from the start date through the end date,
 * putting matching start and end strings at the front. Each string is parsed with Util.yyyyMMddDF.
 * The two boundaries match by exact string equality, while dates between them are compared as
 * parsed Date values.
 */
package com.aldaren.transdevconnect.utils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;

public class FilterStartAndEndDate {
    private Collection<String> dateList = null;
    private String start = null;
    private String end = null;
    public FilterStartAndEndDate(Collection<String> dateList,String selectedDateStart, String selectedDateEnd){
        this.dateList = dateList;
        this.start = selectedDateStart;
        this.end = selectedDateEnd;

    }
    /**
     * If either boundary fails to parse, the outer catch returns an empty list. An entry that
     * fails to parse is skipped. Duplicates are each added.
     */
    public ArrayList<String> getDatesBetweenStartAndFinish(){
        String dateStart =  start;
        String dateStop =  end;
        ArrayList<String> datesInJanuaryList = new ArrayList<>();
        try {
            Date d1 = Util.yyyyMMddDF.parse(dateStart);
            Date d2 = Util.yyyyMMddDF.parse(dateStop);
            for(String d : dateList){
                Date d3;
                try {
                    d3 = Util.yyyyMMddDF.parse(d);
                    if(d.equals(dateStart)){
                        datesInJanuaryList.add(0, d);
                    }
                    if(d.equals(dateStop)){
                        // End goes to index 1 of the list as it is at that moment, or 0 if the
                        // list is empty. For example, list [X, S, E] with S < X < E gives [X],
                        // then S at 0 gives [S, X], then E at 1 gives [S, E, X].
                        datesInJanuaryList.add(Math.min(1, datesInJanuaryList.size()), d);
                    }
                    // after and before are strict, so dates equal to the boundaries enter only
                    // through the equality checks above.
                    if(d3.after(d1) && d3.before(d2)){

                        datesInJanuaryList.add(d);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            for(String d : datesInJanuaryList)
                System.out.println("datesInJanuaryList : "+d);

        } catch (Exception e1) {
            e1.printStackTrace();
        }
        return  datesInJanuaryList;

    }
}
