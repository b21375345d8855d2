package com.alratia.robot.utils.doc_utils;

import com.alratia.robot.utils.Debug;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.Map;

import freemarker.template.Configuration;
import freemarker.template.Template;

/**
 * 用 FreeMarker 模版（.rfl，即 word/document.xml 的模版）和数据生成 document.xml
 */
public class FreemarkHelper {

    public static void createWord(String templateDir, String templateName, String outDir, String outName,
                                  Map<String, String> dataMap) {
        try {
            Configuration configuration = new Configuration(Configuration.VERSION_2_3_32);
            configuration.setDefaultEncoding("UTF-8");
            configuration.setDirectoryForTemplateLoading(new File(templateDir));
            Template template = configuration.getTemplate(templateName, "UTF-8");
            File outFile = new File(outDir, outName);
            if (!outFile.getParentFile().exists()) {
                outFile.getParentFile().mkdirs();
            }
            try (Writer out = new OutputStreamWriter(new FileOutputStream(outFile), "UTF-8")) {
                template.process(dataMap, out);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Debug.e(FreemarkHelper.class, "create word error: " + e);
            // No document is left behind, so the caller's read of it fails instead of using an
            // earlier or half-written one.
            new File(outDir, outName).delete();
        }
    }
}
