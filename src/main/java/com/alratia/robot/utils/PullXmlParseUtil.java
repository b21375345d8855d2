/*
 * Reads and writes three XML formats with Android's pull parser and serializer: per-picture defect
 * records, per-video recording records and the defect type table. Each reader walks events in
 * document order, creates an object on its container start tag, keeps the open object in a local,
 * routes leaf tags to setters while it is open and adds it to a list on the matching end tag. The
 * two file readers return null on any exception, while parseQueXianXml returns what it built
 * before the failure; writePicQueXianXml writes the layout getPicQueXianXml reads.
 */
package com.alratia.robot.utils;

import android.util.Xml;

import com.alratia.robot.model.CapturePicture;
import com.alratia.robot.model.PipeDefectDetail;
import com.alratia.robot.model.PipeDefectImage;
import com.alratia.robot.model.QueXianInfo;
import com.alratia.robot.model.QueXian_GradeInfo;
import com.alratia.robot.model.QueXian_StyleInfo;
import com.alratia.robot.model.RecordTaskInfo;
import com.alratia.robot.model.VideoInfo;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlSerializer;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

/**
 * xml读写：图片缺陷信息（图片同名.xml）、录像记录（视频同名.xml）、缺陷类型表（assets/DefectTypes.xml）
 */
public class PullXmlParseUtil {

    /**
     * 读取图片的缺陷信息xml（由writePicQueXianXml写出），文件不存在或格式错误时返回null
     * <pre>
     * &lt;PipeDefectImage&gt;
     *   &lt;Filename&gt;图片路径&lt;/Filename&gt;
     *   &lt;PipeSection&gt;管段号&lt;/PipeSection&gt;
     *   &lt;PipeDefectDetail&gt;（每个缺陷一个）
     *     &lt;Distance/&gt;&lt;DefectType/&gt;&lt;DefectCode/&gt;&lt;DefectLevel/&gt;
     *     &lt;ClockExpression/&gt;&lt;DefectLength/&gt;&lt;DefectDescription/&gt;
     *   &lt;/PipeDefectDetail&gt;
     * &lt;/PipeDefectImage&gt;
     * </pre>
     */
    public static PipeDefectImage getPicQueXianXml(String xmlPath) {
        PipeDefectImage image = null;
        PipeDefectDetail detail = null;
        // Details are gathered across the whole document and attached to the image only after
        // parsing ends.
        ArrayList<PipeDefectDetail> details = new ArrayList<>();
        // A missing file throws here and the method returns null; try-with-resources closes the
        // stream on every path.
        try (InputStream in = new FileInputStream(xmlPath)) {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(in, "utf-8");
            int type = parser.getEventType();
            // Each pass handles the current event then calls next(); branches that used nextText
            // have already moved to the element's end tag.
            while (type != XmlPullParser.END_DOCUMENT) {
                if (type == XmlPullParser.START_TAG) {
                    String name = parser.getName();
                    if ("PipeDefectImage".equals(name)) {
                        image = new PipeDefectImage();
                    } else if ("PipeDefectDetail".equals(name)) {
                        detail = new PipeDefectDetail();
                    } else if (image != null) {
                        // Inside an open PipeDefectDetail every leaf goes to setDetailField, so a
                        // Filename there would not change the image.
                        if (detail != null) {
                            // nextText leaves the parser on this element's end tag; an element
                            // with child elements makes it throw, which ends the read with null.
                            setDetailField(detail, name, parser.nextText());
                        } else if ("Filename".equals(name)) {
                            image.setFilename(parser.nextText());
                        } else if ("PipeSection".equals(name)) {
                            image.setPipeSection(parser.nextText());
                        }
                    }
                } else if (type == XmlPullParser.END_TAG && "PipeDefectDetail".equals(parser.getName())) {
                    if (detail != null) {
                        details.add(detail);
                    }
                    detail = null;
                }
                type = parser.next();
            }
        } catch (Exception e) {
            Debug.e(PullXmlParseUtil.class, "xml error = " + e.toString());
            return null;
        }
        // A file without a PipeDefectImage start tag parses without error yet returns null.
        if (image != null) {
            image.setPipeDefectDetails(details);
        }
        return image;
    }

    /**
     * Matches a leaf tag name exactly and case-sensitively to its setter; any other name leaves
     * the detail unchanged.
     */
    private static void setDetailField(PipeDefectDetail detail, String name, String value) {
        switch (name) {
            case "Distance":
                detail.setDistance(value);
                break;
            case "DefectType":
                detail.setDefectType(value);
                break;
            case "DefectCode":
                detail.setDefectCode(value);
                break;
            case "DefectLevel":
                detail.setDefectLevel(value);
                break;
            case "ClockExpression":
                detail.setClockExpression(value);
                break;
            case "DefectLength":
                detail.setDefectLength(value);
                break;
            case "DefectDescription":
                detail.setDefectDescription(value);
                break;
            default:
                break;
        }
    }

    /**
     * 把图片缺陷信息写到图片同名的.xml（格式见getPicQueXianXml）
     */
    public static boolean writePicQueXianXml(PipeDefectImage image) {
        if (image == null || image.getFilename() == null) {
            return false;
        }
        // The xml sits beside the picture: its path is the picture's filename with the extension
        // replaced by FileUtil.replacePostFix.
        String xmlPath = FileUtil.replacePostFix(image.getFilename(), ".xml");
        // FileOutputStream replaces any earlier file at this path.
        try (OutputStream out = new FileOutputStream(xmlPath)) {
            XmlSerializer s = Xml.newSerializer();
            s.setOutput(out, "utf-8");
            // Declares utf-8 with standalone set, the same encoding getPicQueXianXml reads with.
            s.startDocument("utf-8", true);
            s.startTag(null, "PipeDefectImage");
            writeTag(s, "Filename", image.getFilename());
            writeTag(s, "PipeSection", image.getPipeSection());
            // A null detail list writes an image with no PipeDefectDetail elements, which reads
            // back as an empty list.
            if (image.getPipeDefectDetails() != null) {
                for (PipeDefectDetail d : image.getPipeDefectDetails()) {
                    s.startTag(null, "PipeDefectDetail");
                    writeTag(s, "Distance", d.getDistance());
                    writeTag(s, "DefectType", d.getDefectType());
                    writeTag(s, "DefectCode", d.getDefectCode());
                    writeTag(s, "DefectLevel", d.getDefectLevel());
                    writeTag(s, "ClockExpression", d.getClockExpression());
                    writeTag(s, "DefectLength", d.getDefectLength());
                    writeTag(s, "DefectDescription", d.getDefectDescription());
                    s.endTag(null, "PipeDefectDetail");
                }
            }
            s.endTag(null, "PipeDefectImage");
            s.endDocument();
        } catch (Exception e) {
            Debug.e(PullXmlParseUtil.class, "xml write error = " + e.toString());
            return false;
        }
        // Reached only after the stream closed without error; a failed write returns false before
        // this call.
        FileUtil.updateSystemLibFile(xmlPath);
        return true;
    }

    /** 写一个文本标签，null 写为空文本 */
    public static void writeTag(XmlSerializer s, String tag, String value) throws java.io.IOException {
        s.startTag(null, tag);
        // A null value becomes an empty element, which nextText reads back as an empty string, not
        // null.
        s.text(value == null ? "" : value);
        s.endTag(null, tag);
    }

    /**
     * 读取录像的记录xml（与视频同名，录像结束时写出），文件不存在或格式错误时返回null。
     * 格式（时间均为毫秒数；CaptureTime为拍照时在视频中的播放位置）：
     * <pre>
     * &lt;VideoRecord&gt;
     *   &lt;RecordTask&gt;（录像的任务信息，标签名即RecordTaskInfo的字段名）
     *     &lt;task_num/&gt;&lt;task_name/&gt;&lt;task_place/&gt;&lt;task_wellStart/&gt;&lt;task_wellEnd/&gt;
     *     &lt;task_direction/&gt;&lt;task_pipeKind/&gt;&lt;task_meterials/&gt;&lt;task_pipeRadius/&gt;&lt;task_unit/&gt;
     *     &lt;task_inspector/&gt;&lt;task_date/&gt;&lt;placeImportance/&gt;&lt;soilInfluence/&gt;&lt;wellHeight/&gt;
     *     &lt;pipeLength/&gt;&lt;powerState/&gt;
     *   &lt;/RecordTask&gt;
     *   &lt;VideoTime&gt;（录像开始、结束的时刻，System.currentTimeMillis()）
     *     &lt;VideoStartTime/&gt;&lt;VideoStopTime/&gt;
     *   &lt;/VideoTime&gt;
     *   &lt;CapturePicture&gt;（录像中每次拍照一个）
     *     &lt;Filename&gt;图片路径&lt;/Filename&gt;
     *     &lt;DefectFilename&gt;图片缺陷信息xml路径&lt;/DefectFilename&gt;
     *     &lt;CaptureTime&gt;拍照时的视频播放位置&lt;/CaptureTime&gt;
     *   &lt;/CapturePicture&gt;
     * &lt;/VideoRecord&gt;
     * </pre>
     */
    public static VideoInfo getVideoRecordXml(String xmlPath) {
        VideoInfo videoInfo = null;
        RecordTaskInfo taskInfo = null;
        CapturePicture picture = null;
        // True only between the RecordTask start and end tags, so leaf tags outside the task block
        // never reach setTaskField.
        boolean inTask = false;
        List<CapturePicture> pictures = new ArrayList<>();
        try (InputStream in = new FileInputStream(xmlPath)) {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(in, "utf-8");
            int type = parser.getEventType();
            while (type != XmlPullParser.END_DOCUMENT) {
                if (type == XmlPullParser.START_TAG) {
                    String name = parser.getName();
                    if ("VideoRecord".equals(name)) {
                        videoInfo = new VideoInfo();
                    } else if ("RecordTask".equals(name)) {
                        taskInfo = new RecordTaskInfo();
                        inTask = true;
                    } else if ("CapturePicture".equals(name)) {
                        picture = new CapturePicture();
                    } else if (picture != null) {
                        if ("Filename".equals(name)) {
                            picture.setFilename(parser.nextText());
                        } else if ("DefectFilename".equals(name)) {
                            picture.setDefectFilename(parser.nextText());
                        } else if ("CaptureTime".equals(name)) {
                            // CaptureTime must be a plain number after trimming; otherwise
                            // NumberFormatException ends the whole read with null.
                            picture.setCaptureTime(Long.parseLong(parser.nextText().trim()));
                        }
                    } else if (taskInfo != null && inTask) {
                        // Any leaf inside RecordTask goes through setTaskField, whose switch
                        // ignores names it does not know.
                        setTaskField(taskInfo, name, parser.nextText());
                    }
                } else if (type == XmlPullParser.END_TAG) {
                    String name = parser.getName();
                    // The task is attached only when the VideoRecord root was seen first; without
                    // the root the method returns null anyway.
                    if ("RecordTask".equals(name) && videoInfo != null) {
                        inTask = false;
                        videoInfo.setRecordTaskInfo(taskInfo);
                    } else if ("CapturePicture".equals(name) && picture != null) {
                        pictures.add(picture);
                        // Clearing the local lets the next leaf tags fall through to the task
                        // branch or be ignored.
                        picture = null;
                    }
                }
                type = parser.next();
            }
        } catch (Exception e) {
            Debug.e(PullXmlParseUtil.class, "xml error = " + e.toString());
            return null;
        }
        // With a VideoRecord root the picture list is set even when empty; without one the parsed
        // pictures are discarded.
        if (videoInfo != null) {
            videoInfo.setCapturePictures(pictures);
        }
        return videoInfo;
    }

    /**
     * Each tag name matches a RecordTaskInfo setter of the same spelling; unknown names are
     * ignored, so extra tags do not break a read.
     */
    private static void setTaskField(RecordTaskInfo info, String name, String value) {
        switch (name) {
            case "task_num": info.setTask_num(value); break;
            case "task_name": info.setTask_name(value); break;
            case "task_place": info.setTask_place(value); break;
            case "task_wellStart": info.setTask_wellStart(value); break;
            case "task_wellEnd": info.setTask_wellEnd(value); break;
            case "task_direction": info.setTask_direction(value); break;
            case "task_pipeKind": info.setTask_pipeKind(value); break;
            case "task_meterials": info.setTask_meterials(value); break;
            case "task_pipeRadius": info.setTask_pipeRadius(value); break;
            case "task_unit": info.setTask_unit(value); break;
            case "task_inspector": info.setTask_inspector(value); break;
            case "task_date": info.setTask_date(value); break;
            case "placeImportance": info.setPlaceImportance(value); break;
            case "soilInfluence": info.setSoilInfluence(value); break;
            case "wellHeight": info.setWellHeight(value); break;
            case "pipeLength": info.setPipeLength(value); break;
            case "powerState": info.setPowerState(value); break;
            default: break;
        }
    }

    /**
     * 读取缺陷类型表（assets/DefectTypes.xml、DefectTypes_en.xml），类别的顺序与数组que_xian_style相同，
     * 第0个为无缺陷：
     * <pre>
     * &lt;DefectTypes&gt;
     *   &lt;DefectType name="结构性缺陷"&gt;
     *     &lt;Defect name="破裂"&gt;
     *       &lt;Grade level="1" content="等级描述"/&gt;
     *     &lt;/Defect&gt;
     *   &lt;/DefectType&gt;
     * &lt;/DefectTypes&gt;
     * </pre>
     */
    public static List<QueXianInfo> parseQueXianXml(InputStream in) {
        List<QueXianInfo> list = new ArrayList<>();
        QueXianInfo info = null;
        QueXian_StyleInfo style = null;
        // The caller hands over the stream: finally closes it whether parsing succeeds or fails.
        try {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(in, "utf-8");
            int type = parser.getEventType();
            while (type != XmlPullParser.END_DOCUMENT) {
                if (type == XmlPullParser.START_TAG) {
                    String name = parser.getName();
                    // Type, defect and grade data all come from attributes, so no element text is
                    // read.
                    if ("DefectType".equals(name)) {
                        info = new QueXianInfo();
                        info.setName(parser.getAttributeValue(null, "name"));
                        list.add(info);
                    } else if ("Defect".equals(name) && info != null) {
                        style = new QueXian_StyleInfo();
                        style.setName(parser.getAttributeValue(null, "name"));
                        info.getStyleList().add(style);
                    } else if ("Grade".equals(name) && style != null) {
                        QueXian_GradeInfo grade = new QueXian_GradeInfo();
                        // A missing or non-numeric level throws, stops the loop and leaves the
                        // list with everything added so far.
                        grade.setLevel(Integer.parseInt(parser.getAttributeValue(null, "level")));
                        grade.setContent(parser.getAttributeValue(null, "content"));
                        style.getGradeList().add(grade);
                    }
                }
                type = parser.next();
            }
        } catch (Exception e) {
            // Errors are only logged; the returned list is never null, though it may be partial or
            // empty.
            Debug.e(PullXmlParseUtil.class, "xml error = " + e.toString());
        } finally {
            try {
                in.close();
            } catch (Exception ignored) {
            }
        }
        return list;
    }

    /**
     * 取xml文本中第index个（从1开始）名为tag的元素的文本，没有时返回null
     */
    public static String parseStringXmlByTag(String xml, String tag, int index) {
        // Index counts from 1, so an index of 0 or below never matches and gives null.
        if (xml == null || tag == null) {
            return null;
        }
        try {
            XmlPullParser parser = Xml.newPullParser();
            // No encoding is passed because the input is already characters.
            parser.setInput(new StringReader(xml));
            int count = 0;
            int type = parser.getEventType();
            while (type != XmlPullParser.END_DOCUMENT) {
                // count rises only on matching start tags, in document order including nested
                // ones: for <a><b>x</b><b> y </b></a>, tag b and index 2 give "y".
                if (type == XmlPullParser.START_TAG && tag.equals(parser.getName()) && ++count == index) {
                    // If the matched element has child elements nextText throws, and the catch
                    // turns that into null.
                    return parser.nextText().trim();
                }
                type = parser.next();
            }
        } catch (Exception e) {
            // Malformed xml is logged and, like a missing tag, gives null.
            Debug.e(PullXmlParseUtil.class, "xml error = " + e.toString());
        }
        return null;
    }
}
