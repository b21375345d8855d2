package com.alratia.robot.model;

/**
 * 水下机器人水印设置信息
 */
public class WwaTimeSetInfo {
    /*** 是否显示时间 1是 0否*/
    private int isShowTime;

    /*** 时间模型 1是 0否*/
    private int timeModel;


    /*** 是否显示文字1 1是 0否*/
    private int isShowText;

    /*** 是否显示zoom 1是 0否*/
    private int isShowZoom;

    /*** 第一行文字*/
    private String textBytes1;

    /*** 第二行文字*/
    private String textBytes2;


    /*** 时间显示位置*/
    private int timePlace;


    /*** 第一行文字位置*/
    private int text1Place;

    /*** zoom位置*/
    private int zoomPlace;


    /**
     * Leaves every int flag and position at 0, meaning "no" for the flags and the first listed
     * corner for each position.
     */
    public WwaTimeSetInfo() {
    }

    /**
     * 全参数
     *
     * @param isShowTime  是否显示时间
     * @param timeModel   时间模型
     * @param isShowText  是否显示文字
     * @param isShowZoom  是否zoom
     * @param textBytes1  第一行文字
     * @param textBytes2  第二行文字
     * @param timePlace   时间位置
     * @param text1Place  文字位置
     * @param zoomPlace   zoom位置
     */
    public WwaTimeSetInfo(int isShowTime, int timeModel, int isShowText, int isShowZoom,
                          String textBytes1, String textBytes2, int timePlace, int text1Place, int zoomPlace) {

        // Values are stored unchecked; flags outside 0 and 1 and positions outside 0 to 3 are kept
        // as given.
        this.isShowTime = isShowTime;
        this.timeModel = timeModel;

        this.isShowText = isShowText;
        this.isShowZoom = isShowZoom;

        // Despite the names, both text lines are kept as Strings; no byte conversion happens in
        // this class.
        this.textBytes1 = textBytes1;
        this.textBytes2 = textBytes2;

        // Time and zoom positions share one corner order (0 bottom right, 1 bottom left, 2 top
        // left, 3 top right).
        this.timePlace = timePlace;

        // The first text line uses a different order (0 bottom left, 1 top left, 2 top right, 3
        // bottom right), so the same number puts it in a different corner than the time or zoom.
        this.text1Place = text1Place;
        this.zoomPlace = zoomPlace;
    }


    /**
     * 获取是否显示时间 1是 0否
     *
     * @return isShowTime 是否显示时间 1是 0否
     */
    public int getIsShowTime() {
        return isShowTime;
    }

    /**
     * 设置是否显示时间 1是 0否
     *
     * @param isShowTime 是否显示时间 1是 0否
     */
    public void setIsShowTime(int isShowTime) {
        this.isShowTime = isShowTime;
    }

    /**
     * 获取时间模型 1是 0否
     *
     * @return timeModel 时间模型 1是 0否
     */
    public int getTimeModel() {
        return timeModel;
    }

    /**
     * 设置时间模型 1是 0否
     *
     * @param timeModel 时间模型 1是 0否
     */
    public void setTimeModel(int timeModel) {
        this.timeModel = timeModel;
    }

    /**
     * 获取是否显示文字1 1是 0否
     *
     * @return isShowText 是否显示文字1 1是 0否
     */
    public int getIsShowText() {
        return isShowText;
    }

    /**
     * 设置是否显示文字1 1是 0否
     *
     * @param isShowText 是否显示文字1 1是 0否
     */
    public void setIsShowText(int isShowText) {
        this.isShowText = isShowText;
    }

    /**
     * 获取是否显示zoom 1是 0否
     *
     * @return isShowZoom 是否显示zoom 1是 0否
     */
    public int getIsShowZoom() {
        return isShowZoom;
    }

    /**
     * 设置是否显示zoom 1是 0否
     *
     * @param isShowZoom 是否显示zoom 1是 0否
     */
    public void setIsShowZoom(int isShowZoom) {
        this.isShowZoom = isShowZoom;
    }

    /**
     * 获取第一行文字
     *
     * @return textBytes1 第一行文字
     */
    public String getTextBytes1() {
        return textBytes1;
    }

    /**
     * 设置第一行文字
     *
     * @param textBytes1 第一行文字
     */
    public void setTextBytes1(String textBytes1) {
        this.textBytes1 = textBytes1;
    }

    /**
     * 获取第二行文字
     *
     * @return textBytes2 第二行文字
     */
    public String getTextBytes2() {
        return textBytes2;
    }

    /**
     * 设置第二行文字
     *
     * @param textBytes2 第二行文字
     */
    public void setTextBytes2(String textBytes2) {
        this.textBytes2 = textBytes2;
    }

    /**
     * 获取时间显示位置  0右下、1左下、2左上、3右上
     *
     * @return timePlace 时间显示位置  0右下、1左下、2左上、3右上
     */
    public int getTimePlace() {
        return timePlace;
    }

    /**
     * 设置时间显示位置  0右下、1左下、2左上、3右上
     *
     * @param timePlace 时间显示位置  0右下、1左下、2左上、3右上
     */
    public void setTimePlace(int timePlace) {
        this.timePlace = timePlace;
    }

    /**
     * 获取第一行文字位置   0左下、1左上、2右上、3右下
     *
     * @return text1Place 第一行文字位置   0左下、1左上、2右上、3右下
     */
    public int getText1Place() {
        return text1Place;
    }

    /**
     * 设置第一行文字位置   0左下、1左上、2右上、3右下
     *
     * @param text1Place 第一行文字位置   0左下、1左上、2右上、3右下
     */
    public void setText1Place(int text1Place) {
        this.text1Place = text1Place;
    }

    /**
     * 获取zoom位置   0右下、1左下、2左上、3右上
     *
     * @return zoomPlace zoom位置   0右下、1左下、2左上、3右上
     */
    public int getZoomPlace() {
        return zoomPlace;
    }

    /**
     * 设置zoom位置   0右下、1左下、2左上、3右上
     *
     * @param zoomPlace zoom位置   0右下、1左下、2左上、3右上
     */
    public void setZoomPlace(int zoomPlace) {
        this.zoomPlace = zoomPlace;
    }
}
