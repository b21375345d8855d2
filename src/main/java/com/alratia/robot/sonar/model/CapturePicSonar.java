/*
 * Holds one captured sonar defect picture and its measurements as a mutable bean. Every
 * measurement is kept as a String, so callers format numbers before setting them and parse them
 * when reading. The three int fields identify the job, image and frame. Each accessor only reads
 * or writes its matching field, with no checks or conversion.
 */
package com.alratia.robot.sonar.model;

public class CapturePicSonar
{
    /**
     * Null until set; no accessor checks that the path exists.
     */
    private String filePath;             //缺陷图片本地存储路径
    /**
     * Starts as the sediment defect type, so a record whose setDefectName is never called still
     * reports that type instead of null.
     */
    private String defectName="淤积";           //类型
    private String defectDeep;              //缺陷深度
    private String defectLevel;          //缺陷等级
    private String sonarTimestamp;       //拍摄时间
    private String pipeDepth;            //检测时管道深度
    private String waterHeight;          //水位高度
    private String section3DArea;        //截面三维面积
    private String all3DArea;            //整体三维面积
    private String pipeShape;            //管道形状
    /**
     * The int fields default to 0, so an unset job id, image id or frame number reads as 0 and
     * cannot be told apart from a real zero.
     */
    private int mRid;                  //未完成作业的rid
    private int mImgId;               //图片Id
    private int frameId;                 //帧号

    public String getFilePath()
    {
        return filePath;
    }

    public void setFilePath(String filePath)
    {
        this.filePath = filePath;
    }

    public String getDefectName()
    {
        return defectName;
    }

    public void setDefectName(String defectName)
    {
        this.defectName = defectName;
    }

    public String getDefectDeep()
    {
        return defectDeep;
    }

    public void setDefectDeep(String defectDeep)
    {
        this.defectDeep = defectDeep;
    }

    public String getDefectLevel()
    {
        return defectLevel;
    }

    public void setDefectLevel(String defectLevel)
    {
        this.defectLevel = defectLevel;
    }

    public String getSonarTimestamp()
    {
        return sonarTimestamp;
    }

    public void setSonarTimestamp(String sonarTimestamp)
    {
        this.sonarTimestamp = sonarTimestamp;
    }

    public String getPipeDepth()
    {
        return pipeDepth;
    }

    public void setPipeDepth(String pipeDepth)
    {
        this.pipeDepth = pipeDepth;
    }

    public String getWaterHeight()
    {
        return waterHeight;
    }

    public void setWaterHeight(String waterHeight)
    {
        this.waterHeight = waterHeight;
    }

    public String getSection3DArea()
    {
        return section3DArea;
    }

    public void setSection3DArea(String section3DArea)
    {
        this.section3DArea = section3DArea;
    }

    public String getAll3DArea()
    {
        return all3DArea;
    }

    public void setAll3DArea(String all3DArea)
    {
        this.all3DArea = all3DArea;
    }

    /**
     * Accessor names keep the field's m prefix as written (getmRid, setmRid, getmImgId,
     * setmImgId), and callers must use those exact names.
     */
    public int getmRid()
    {
        return mRid;
    }

    public void setmRid(int mRid)
    {
        this.mRid = mRid;
    }

    public int getmImgId()
    {
        return mImgId;
    }

    public void setmImgId(int mImgId)
    {
        this.mImgId = mImgId;
    }

    public int getFrameId()
    {
        return frameId;
    }

    public void setFrameId(int frameId)
    {
        this.frameId = frameId;
    }

    public String getPipeShape()
    {
        return pipeShape;
    }

    public void setPipeShape(String pipeShape)
    {
        this.pipeShape = pipeShape;
    }
}
