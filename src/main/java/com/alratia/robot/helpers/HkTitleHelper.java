/*
 * Builds up to three lines of a recording header from a RecordTaskInfo, measuring each line in
 * gb2312 bytes. getRecordHeadTask joins task name and number and keeps whatever goes past the
 * camera's byte limit in headTaskTemp. getRecordHeadPipe starts from that overflow and adds
 * direction, material, pipe radius and pipe kind while the line stays under 44 bytes, clearing a
 * flag for any field that does not fit. getRecordHeadPlace puts the flagged fields first, then the
 * well range and place. All of this lives in static fields, so the three calls must run in that
 * order for one record, and calls for different records must not interleave.
 */
package com.alratia.robot.helpers;

import android.text.TextUtils;

import com.alratia.robot.base.BaseApplication;
import com.alratia.robot.model.RecordTaskInfo;
import com.alratia.robot.utils.StringUtils;

import java.io.UnsupportedEncodingException;

public class HkTitleHelper
{
    /**
     * Each flag stays true while its field fits on the pipe line. Once getRecordHeadPipe clears
     * one, that field and every later non-empty field go to the place line, and only
     * setDefoultType sets the flags back to true.
     */
    private static boolean IsAddDirection = true;
    private static boolean IsAddMeterials = true;
    private static boolean IsAddPipeRadius = true;
    private static boolean IsAddPipeKind = true;
    /**
     * Holds the task text that would not fit on the first line. It is carried into
     * getRecordHeadPipe and is cleared when getRecordHeadTask returns early.
     */
    private static String headTaskTemp = null;

    public static String getRecordHeadTask(RecordTaskInfo record)
    {
        // Resetting the flags here makes this call the start of a new header, which
        // getRecordHeadPipe relies on.
        setDefoultType();

        StringBuilder stringBuilder = new StringBuilder();

        boolean isTaskNameEmpty = StringUtils.isStringEmpty(record.getTask_name());
        boolean isTaskNumEmpty = StringUtils.isStringEmpty(record.getTask_num());

        headTaskTemp = null;
        if (isTaskNameEmpty && isTaskNumEmpty) return "";

        // For example, name N and number 7 give N/7, and either one alone is used as it is.
        if (!isTaskNameEmpty)
        {
            stringBuilder.append(record.getTask_name());
            if (!isTaskNumEmpty)
                stringBuilder.append("/");
        }
        if (!isTaskNumEmpty)
            stringBuilder.append(record.getTask_num());

        // The whole joined text is returned, while the part past getMaxOsdSize's limit is also
        // kept in headTaskTemp.
        headTaskTemp = setEditAutoChangeRow(stringBuilder.toString());
        return stringBuilder.toString();
    }

    public static void setDefoultType()
    {
        IsAddDirection = true;
        IsAddMeterials = true;
        IsAddPipeRadius = true;
        IsAddPipeKind = true;
    }

    public static String getRecordHeadPipe(RecordTaskInfo record)
    {
        StringBuilder stringBuilder = new StringBuilder();

        boolean isTaskDirection = StringUtils.isStringEmpty(record.getTask_direction());
        boolean isTaskMeterials = StringUtils.isStringEmpty(record.getTask_meterials());
        boolean isTaskPipeRadius = StringUtils.isStringEmpty(record.getTask_pipeRadius());
        boolean isTaskPipeKind = StringUtils.isStringEmpty(record.getTask_pipeKind());

        // The task overflow comes first, followed by a space, and it counts toward the 44-byte
        // check for every field after it.
        if (headTaskTemp != null)
            addTask(stringBuilder, headTaskTemp);

        if (!isTaskDirection)
        {
            // A field goes on this line only if no earlier field was pushed off and the current
            // text plus this field stays under 44 gb2312 bytes; otherwise its flag is cleared. For
            // example, if direction fits but adding materials would reach 44 bytes, then
            // materials, radius and kind are all left for getRecordHeadPlace.
            if (IsAddDirection && IsAddMeterials && IsAddPipeRadius && IsAddPipeKind && addStrBuilder(stringBuilder.toString(), null) && addStrBuilder(stringBuilder.toString(), record.getTask_direction()))
            {
                stringBuilder.append(record.getTask_direction());
                // A trailing space is added only when a later field is non-empty, whether or not
                // that later field fits.
                if (isTaskMeterials && isTaskPipeRadius && isTaskPipeKind) ;
                else
                    stringBuilder.append(" ");
            }
            else IsAddDirection = false;
        }
        if (!isTaskMeterials)
        {
            if (IsAddDirection && IsAddMeterials && IsAddPipeRadius && IsAddPipeKind && addStrBuilder(stringBuilder.toString(), null) && addStrBuilder(stringBuilder.toString(), record.getTask_meterials()))
            {
                // Material gets one space after it, and a second one when radius or kind is
                // non-empty.
                stringBuilder.append(record.getTask_meterials());
                stringBuilder.append(" ");
                if (isTaskPipeRadius && isTaskPipeKind) ;
                else
                    stringBuilder.append(" ");
            }
            else IsAddMeterials = false;
        }
        if (!isTaskPipeRadius)
        {
            if (IsAddDirection && IsAddMeterials && IsAddPipeRadius && IsAddPipeKind && addStrBuilder(stringBuilder.toString(), null) && addStrBuilder(stringBuilder.toString(), record.getTask_pipeRadius()))
            {
                stringBuilder.append(record.getTask_pipeRadius());
                // Radius gets an mm suffix and a space, plus one more space when kind is
                // non-empty. The size check above measured the bare value, without mm.
                stringBuilder.append("mm");
                stringBuilder.append(" ");
                if (isTaskPipeKind) ;
                else
                    stringBuilder.append(" ");
            }
            else IsAddPipeRadius = false;
        }
        if (!isTaskPipeKind)
        {
            if (IsAddDirection && IsAddMeterials && IsAddPipeRadius && IsAddPipeKind && addStrBuilder(stringBuilder.toString(), null) && addStrBuilder(stringBuilder.toString(), record.getTask_pipeKind()))
            {
                stringBuilder.append(record.getTask_pipeKind());
            }
            else IsAddPipeKind = false;
        }

        return stringBuilder.toString();
    }

    /**
     * Returns true when the gb2312 byte lengths of first and next add up to less than 44. A null
     * part counts as 0, and an encoding failure gives false.
     */
    private static boolean addStrBuilder(String first, String next)
    {
        int firstLen = 0;
        int nextLen = 0;
        try
        {
            if (first != null)
                firstLen = first.getBytes("gb2312").length;

            if (next != null)
                nextLen = next.getBytes("gb2312").length;

            if (firstLen + nextLen < 44)
                return true;

        } catch (UnsupportedEncodingException e)
        {
            e.printStackTrace();
        }
        return false;
    }

    public static String getRecordHeadPlace(RecordTaskInfo record)
    {
        boolean isTaskPlace = StringUtils.isStringEmpty(record.getTask_place());
        boolean isTaskWellStart = StringUtils.isStringEmpty(record.getTask_wellStart());
        boolean isTaskWellEnd = StringUtils.isStringEmpty(record.getTask_wellEnd());

        StringBuilder stringBuilder = new StringBuilder();

        // Fields pushed off the pipe line come first, in their original order, each followed by a
        // space.
        if (!IsAddDirection)
            addTask(stringBuilder, record.getTask_direction());

        if (!IsAddMeterials)
            addTask(stringBuilder, record.getTask_meterials());

        if (!IsAddPipeRadius)
            addTask(stringBuilder, record.getTask_pipeRadius());

        if (!IsAddPipeKind)
            addTask(stringBuilder, record.getTask_pipeKind());

        // Wells are joined with a hyphen when both are set; for example A1 and A2 with place P
        // give A1-A2 P.
        if (!isTaskWellStart)
        {
            stringBuilder.append(record.getTask_wellStart());
            if (!isTaskWellEnd)
                stringBuilder.append("-");
        }
        if (!isTaskWellEnd)
        {
            stringBuilder.append(record.getTask_wellEnd());
            stringBuilder.append(" ");
        }

        if (!isTaskPlace)
            stringBuilder.append(record.getTask_place());

        return stringBuilder.toString();
    }

    private static void addTask(StringBuilder stringBuilder, String s)
    {
        stringBuilder.append(s);
        stringBuilder.append(" ");
    }

    /**
     * Shortens item one char at a time until its gb2312 form fits in maxSize bytes, then returns
     * the tail that was cut off. For example, with maxSize 44 and 30 two-byte chars (60 bytes), 22
     * chars remain and the last 8 are returned. It returns null when the text is empty, already
     * fits, or cannot be encoded.
     */
    private static String setEditAutoChangeRow(String item)
    {
        // The limit comes from the isbIsCameraHk value of the application context.
        int maxSize = getMaxOsdSize(BaseApplication.context().isbIsCameraHk());

        if (!TextUtils.isEmpty(item))
        {
            String tempStr = item;
            try
            {
                if (!TextUtils.isEmpty(item) && item.getBytes("gb2312").length > maxSize)
                    while (tempStr.getBytes("gb2312").length > maxSize)
                    {
                        tempStr = tempStr.substring(0, tempStr.length() - 1);
                    }
            } catch (UnsupportedEncodingException e)
            {
                e.printStackTrace();
            }
            if (!item.equals(tempStr))
            {
                tempStr = item.substring(tempStr.length(), item.length());
                return tempStr;
            }
        }
        return null;
    }

    // OSD byte limit depending on the camera type
    private static int getMaxOsdSize(int whichCamera)
    {
        int size;
        // Value 1 gives 80 bytes, 2 or 3 give 60, and any other value gives 44, the same limit
        // getRecordHeadPipe checks against.
        switch (whichCamera)
        {
            case 1:
                size = 80;
                break;
            case 2:
            case 3:
                size = 60;
                break;
            default:
                size = 44;
                break;
        }

        return size;
    }
}
