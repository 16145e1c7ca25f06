/*
 * Response body extending BaseDTO, with the package's version details nested in the data object.
 */
package com.velrimex.gou.induce;

import com.velrimex.gou.dto.BaseDTO;

/**
 * Version information for one package.
 */
public class AppUpGradeDto extends BaseDTO {
    public Data data;

    public static class Data {
        public String pkg;
        public String versionName;
        public String downloadUrl;
    }
}
