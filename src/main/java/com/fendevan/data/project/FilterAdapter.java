/*
 * Moves filter data between a FilterInfo and the project JSON, copying filter files into the
 * project folder so the filter can be rebuilt from it. Writing looks the filter up by id. Filters
 * of type 4000 get their save file, plus any fixed cube file, copied and a folder path written;
 * type 3000 filters get their cube file copied and a file path written; others keep a plain id.
 * Reading works by FilterInfo type: it resolves the stored relative path against the project,
 * imports the filter through FilterManager and stores the resulting id. Both directions do nothing
 * when getProjectDataGson() returns null.
 */
package com.fendevan.data.project;

import androidx.annotation.NonNull;

import com.fendevan.data.bean.CustomFilterBean;
import com.fendevan.data.bean.FilterInfo;
import com.fendevan.data.bean.filter.Filter;
import com.fendevan.videogenerator.filter.FilterManager;
import com.google.gson.JsonObject;

import java.io.File;

import media.FileUtils;

import app.core.MediaApplication;

public class FilterAdapter extends ProjectDataAdapter<FilterInfo> {

    private static final String SERIALIZED_NAME_ID = "id";
    private static final String SERIALIZED_NAME_CUSTOM_FILTER_FOLDER_PATH = "customFilterFolderPath";
    private static final String SERIALIZED_NAME_PATH = "path";

    /**
     * Filter files go under the project's Filters folder, and each custom filter gets a subfolder
     * named after its filter id.
     */
    private static final String FILTERS_RELATIVE_PATH = File.separator + "Filters";

    @Override
    protected void deserializeExtra(@NonNull FilterInfo filterInfo, @NonNull JsonObject json) {
        if (getProjectDataGson() == null) {
            return;
        }

        // Type 3 reads a single filter file. Type 4 reads a custom folder and falls back to a
        // single file, then to the stored id. Other types read the stored id.
        if (filterInfo.getType() == 3) {
            if (json.has(SERIALIZED_NAME_PATH)) {
                String relativeFilterFilePath = json.get(SERIALIZED_NAME_PATH).getAsString();
                String realFilterPath = getRealPath(relativeFilterFilePath);
                // If the file is missing, the id is left unchanged.
                if (FileUtils.fileExists(realFilterPath)) {
                    int filterId = FilterManager.Companion.getInstance().importFilterFromShareProject(MediaApplication.getInstance2(), realFilterPath);
                    filterInfo.setId(filterId);
                }
            }
        } else if (filterInfo.getType() == 4) {
            if (json.has(SERIALIZED_NAME_CUSTOM_FILTER_FOLDER_PATH)) {
                String relativeFilterPath = json.get(SERIALIZED_NAME_CUSTOM_FILTER_FOLDER_PATH).getAsString();
                String realFilterPath = getRealPath(relativeFilterPath);
                // For type 4 the folder path takes precedence over every other key, and the id
                // returned by the import is stored as is.
                int filterId = FilterManager.Companion.getInstance().importCustomFilterFromFolder(MediaApplication.getInstance2(), realFilterPath);
                filterInfo.setId(filterId);
                return;
            }

            if (json.has(SERIALIZED_NAME_PATH)) {
                String relativeFilterFilePath = json.get(SERIALIZED_NAME_PATH).getAsString();
                String realFilterPath = getRealPath(relativeFilterFilePath);
                if (FileUtils.fileExists(realFilterPath)) {
                    int filterId = FilterManager.Companion.getInstance().importFilterFromShareProject(MediaApplication.getInstance2(), realFilterPath);
                    filterInfo.setId(filterId);
                }
            } else if (json.has(SERIALIZED_NAME_ID)) {
                // serializeExtra writes the plain id when the custom filter folder could not be copied.
                filterInfo.setId(json.get(SERIALIZED_NAME_ID).getAsInt());
            }
        } else {
            // Other types read the plain "id" key.
            int filterId = json.get(SERIALIZED_NAME_ID).getAsInt();
            filterInfo.setId(filterId);
        }
    }

    @Override
    protected void serializeExtra(@NonNull FilterInfo filterInfo, @NonNull JsonObject json) {
        if (getProjectDataGson() == null) {
            return;
        }

        FilterManager filterManager = FilterManager.Companion.getInstance();
        Filter filterById = filterManager.getFilterById(filterInfo.getId());
        if (filterById != null) {
            // The filter name is written alongside whichever location key follows.
            json.addProperty("name", filterById.getName());

            if (filterById.getFilterType() == 4000) {
                // Reads the custom filter's saved JSON to find its fixed filter and copies the
                // save file into Filters/<id>. For a fixed filter of type 3000 it also copies that
                // filter's cube file there, then records the folder relative to the project.
                try {
                    String customFilterSavePath = filterById.getCustomFilterSavePath();
                    if (customFilterSavePath == null) {
                        return;
                    }
                    File filterSaveFile = new File(customFilterSavePath);
                    // If the save file does not exist, only the name is written.
                    if (filterSaveFile.exists()) {
                        String filterJson = FileUtils.readFileToString(filterSaveFile);
                        CustomFilterBean customFilterBean = MediaApplication.getInstance2().getPlainGson().fromJson(filterJson, CustomFilterBean.class);
                        String filterCopyTargetPath = getProjectPath() + FILTERS_RELATIVE_PATH + File.separator + filterInfo.getId();
                        FileUtils.copyFileToDirOptional(customFilterSavePath, filterCopyTargetPath, true);
                        Filter fixedFilter = customFilterBean.getImmobilizationFilter();
                        if (fixedFilter != null) {
                            if (fixedFilter.getFilterType() == 3000) {
                                String fixedFilterCubePath = fixedFilter.getCubeFilePath();
                                if (fixedFilterCubePath != null) {
                                    FileUtils.copyFileToDirOptional(fixedFilterCubePath, filterCopyTargetPath, true);
                                }
                            }
                        }
                        String relativeFilterPath = getVNRelativePath(filterCopyTargetPath);
                        json.addProperty(SERIALIZED_NAME_CUSTOM_FILTER_FOLDER_PATH, relativeFilterPath);
                    }
                } catch (Exception e) {
                    // On any failure the folder path is not written; the plain id is written instead.
                    e.printStackTrace();
                    json.addProperty(SERIALIZED_NAME_ID, filterInfo.getId());
                }
            } else if (filterById.getFilterType() == 3000) {
                // The path returned by the copy is what gets stored, made relative to the project,
                // and reading turns it back into a full path with getRealPath.
                String filterCubePath = filterById.getCubeFilePath();
                if (filterCubePath != null) {
                    String targetFolderPath = getProjectPath() + FILTERS_RELATIVE_PATH;
                    String resultFilePath = FileUtils.copyFileToDirOptional(filterCubePath, targetFolderPath, true);
                    String relativeFilterFilePath = getVNRelativePath(resultFilePath);
                    json.addProperty(SERIALIZED_NAME_PATH, relativeFilterFilePath);
                }
            } else {
                // Other filter types, and ids with no matching filter (below), write only the id,
                // which reading restores as is.
                json.addProperty(SERIALIZED_NAME_ID, filterInfo.getId());
            }
        } else {
            json.addProperty(SERIALIZED_NAME_ID, filterInfo.getId());
        }
    }
}
