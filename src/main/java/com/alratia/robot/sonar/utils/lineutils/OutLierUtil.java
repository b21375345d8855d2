/*
 * Removes isolated points from a list of PointAngle samples, and from an optional map keyed by
 * angle. cubList groups points into neighbourhoods of radius cub_R around each unvisited seed,
 * using the mIsRead flag as shared visit state. It then drops single-point groups and, inside
 * larger groups, drops points whose removal changes the group's x–y correlation by a factor above
 * 50. outlinerMap is an incremental check: it fills the map freely up to 210 entries, and after
 * that keeps a point only if enough stored points lie near it. Both methods measure closeness with
 * getIntervalP.
 */
package com.alratia.robot.sonar.utils.lineutils;

import com.alratia.robot.sonar.model.PointAngle;
import com.alratia.robot.utils.Debug;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

// 孤立点判断
public class OutLierUtil {

    private float cub_R = 0.3f; // 以这个圆半径里面有大量的点看成一个聚类
    /**
     * The seed counts toward this limit and the check runs after each candidate, so once a group
     * holds 300 points the remaining points stay unread and seed later groups.
     */
    private int k = 300; // 一个聚类最多收集的点数

    private float minBoxArea = 0.00062500004f;

    private boolean check;

    /**
     * Mutates list in place, and when lines_zuiying is not null also removes the angles of
     * discarded points from it.
     */
    public void cubList(List<PointAngle> list, Map<Float, PointAngle> lines_zuiying){
        for(int i = 0; i < list.size(); i++){
            PointAngle p = list.get(i);
            // Flags left by an earlier call must be cleared, because the grouping below treats a
            // set flag as already assigned to a group.
            p.setmIsRead(false);
        }
        List<PointAngle> listDIan = new ArrayList<PointAngle>();
        List<List<PointAngle>> listJuLei = new ArrayList<List<PointAngle>>();
        List<List<PointAngle>> yijuleiList = new ArrayList<List<PointAngle>>();
        List<PointAngle> ziJuLei = new ArrayList<PointAngle>();

        for (int i =0; i < list.size(); i++){
           PointAngle point =  list.get(i);
           float sy = list.get(i).getY();
           float sx = list.get(i).getX();
            if(point.ismIsRead() == false){
                if(listDIan.size() == 0){
                    listDIan.add(point);
                    ziJuLei.add(point);
                    point.setmIsRead(true);
                }else {
                    point =  listDIan.get(0);
                    i--;
                }

                // Scans every point, and any unread point with a different angle within cub_R of
                // the seed is claimed, so each point joins at most one group.
                for(int j = 0; j < list.size(); j++){
                    PointAngle point2 = (PointAngle) list.get(j);
                    if(point2.ismIsRead() == false){
                        if(point2.getAngle() != point.getAngle()){
                            float juli = getIntervalP(point, point2);
                            if(juli < cub_R){
                                // A neighbour at exactly the seed's x and below it is marked read
                                // but not added, so it stays in list without ever being checked as
                                // an outlier.
                                if(sx == point2.getX() && point2.getY()  < sy ){
                                    Debug.e("yyyyyyyy x = " + sx + " sy = " + sy + "  y = " + point2.getY());
                                }else {
                                    ziJuLei.add(point2);
                                }
                                point2.setmIsRead(true);
                            }
                            if(ziJuLei.size() == k){
                                break;
                            }
                        }
                    }
                }
                if(ziJuLei.size() > 0){
                    listJuLei.add(ziJuLei);
                    ziJuLei = new ArrayList<PointAngle>();
                }
                listDIan.remove(0);
            }
        }

        int size = 0;
        for(int i = 0; i < listJuLei.size(); i++){
            int tempsize = listJuLei.get(i).size();
            if(tempsize > size){
                size = tempsize;
            }
        }

        int isReadNum = 0;
        for(int i = 0; i < list.size(); i++){
            PointAngle p = (PointAngle) list.get(i);
            if(p.ismIsRead()== true){
                isReadNum ++;
            }
        }

        // Walks the groups from last to first, so removing a single-point group from listJuLei
        // does not shift the groups still to be visited.
        for(int i = listJuLei.size()-1; i >= 0; i--){
             List<PointAngle> list_zuiying = listJuLei.get(i);

            float maxx = 0;
            float minx = 0;
            float maxy = 0;
            float miny = 0;
             float sumX = 0;
             float sumY = 0;
             for(int j = 0; j < list_zuiying.size(); j++){
                 float sx = list_zuiying.get(j).getX();
                 float sy = list_zuiying.get(j).getY();
                 if(sx < minx){
                     minx = sx;
                 }
                 if(sx > maxx){
                     maxx = sx;
                 }
                 if(sy < miny){
                     miny = sy;
                 }
                 if(sy > maxy){
                     maxy = sy;
                 }
                 sumX += sx;
                 sumY += sy;
            }

            float avX = sumX / list_zuiying.size();
             float avY = sumY / list_zuiying.size();
            float boxArea = Math.abs((maxx - minx)) * Math.abs((maxy - miny));
             if(list_zuiying.size() != 1){

                 float sumXYSang = 0;
                 float sumXSang = 0;
                 float sumYSang = 0;
                 for(int j = 0; j < list_zuiying.size(); j++){
                     float sx = list_zuiying.get(j).getX();
                     float sy = list_zuiying.get(j).getY();
                     float _sumXSang = ((sx - avX) * (sy - avY));

                     sumXYSang += _sumXSang;
                     sumXSang += Math.pow((sx - avX), 2);
                     sumYSang += Math.pow((sy - avY), 2);
                 }

                 // Sample Pearson correlation of the group's x and y, with n-1 denominators.
                 float cov = sumXYSang / (list_zuiying.size() - 1);
                 float var_x = sumXSang / (list_zuiying.size() - 1);
                 float var_y = sumYSang / (list_zuiying.size() - 1);
                 float cov_xy = (float) (cov / Math.sqrt(var_x * var_y));

                 // Leave-one-out pass: recomputes the correlation without point j, taking the
                 // means from the sums stored above.
                 for(int j = 0; j < list_zuiying.size(); j++){
                     float sx = list_zuiying.get(j).getX();
                     float sy = list_zuiying.get(j).getY();
                     // 去掉当前点后的均值
                     float avX1 = (sumX - sx) / (list_zuiying.size() - 1);
                     float avY1 = (sumY - sy) / (list_zuiying.size() - 1);

                     sumXYSang = 0;
                     sumXSang = 0;
                     sumYSang = 0;
                     for(int k = 0; k < list_zuiying.size(); k++) {
                         if (k != j) {
                             float sx2 = list_zuiying.get(k).getX();
                             float sy2= list_zuiying.get(k).getY();
                             float _sumXSang = ((sx2 - avX1) * (sy2 - avY1));

                             sumXYSang += _sumXSang;
                             sumXSang += Math.pow((sx2- avX1), 2);
                             sumYSang += Math.pow((sy2- avY1), 2);
                         }
                     }
                     // In a group of two, the remaining point gives zero sums and a zero
                     // denominator, so the result is NaN, df_xy > 50 is false and neither point is
                     // removed.
                     float cov1 = sumXYSang / (list_zuiying.size() - 2);
                     float var_x1 = sumXSang / (list_zuiying.size() - 2);
                     float var_y1 = sumYSang / (list_zuiying.size() - 2);
                     float cov_xy1 = (float) (cov1 / Math.sqrt(var_x1 * var_y1));

                     // A large ratio means the group's correlation comes mostly from this one
                     // point; for example, 0.9 overall against 0.01 without it gives 90, so the
                     // point is removed.
                     float df_xy = Math.abs(cov_xy / cov_xy1);
                     if(df_xy > 50.0f){
                         // Only list and the map lose the point; list_zuiying keeps it, so the
                         // later leave-one-out passes in this group still include it.
                         list.remove(list_zuiying.get(j));
                         if(lines_zuiying != null){
                             lines_zuiying.remove(list_zuiying.get(j).getAngle());
                         }
                     }
                 }
            }else {
                 // A point with no neighbour within cub_R is treated as isolated and removed from
                 // both list and the map.
                 list.removeAll(list_zuiying);
                 listJuLei.remove(list_zuiying);
                 if(lines_zuiying != null){
                     for(PointAngle pointAngle: list_zuiying){
                         lines_zuiying.remove(pointAngle.getAngle());
                     }
                 }
             }
        }

    }

    /**
     * Euclidean distance in x and y, compared against cub_R in cubList and against 0.1 in
     * outlinerMap.
     */
    public float getIntervalP(PointAngle point1, PointAngle point2) {

        return (float) Math.sqrt (
                 +  Math.pow(point1.getX() - point2.getX(), 2)
                +  Math.pow(point1.getY() - point2.getY(), 2));
    }

    // 判断这个点是不是孤立点
    public boolean outlinerMap(Map<Float, PointAngle> lines_zuiying, PointAngle thisP, float angle){
        // Below 210 entries there are too few stored points to judge density, so every point is
        // accepted and stored under its angle.
        if(lines_zuiying.size() < 210){
            lines_zuiying.put(angle, thisP);
            return true;
        }else {
            // Counts stored points within 0.1 of thisP, including an entry already stored under
            // the same angle, or thisP itself.
            int i = 0;
            for(PointAngle pointAngle : lines_zuiying.values()){
                if(getIntervalP(thisP, pointAngle) < 0.1){
                    i++;
                }
            }
            // At least three close points keep thisP; otherwise any entry under this angle is
            // dropped and the point is reported as isolated.
            if(i > 2){
                lines_zuiying.put(angle, thisP);
                return true;
            }else {
                lines_zuiying.remove(angle);
                return false;
            }
        }
    }
}
