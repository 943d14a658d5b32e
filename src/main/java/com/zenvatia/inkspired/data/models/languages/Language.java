/*
 * Describes one language read from JSON: a numeric id, a display name, a language code and a flag
 * for whether translation is available. All four values are read-only once Jackson fills them.
 */
package com.zenvatia.inkspired.data.models.languages;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class Language {

    /**
     * Stays 0 when id is missing from the response.
     */
    @JsonProperty("id")
    private int id;
    @JsonProperty("name")
    private String name;
    @JsonProperty("language_code")
    private String languageCode;
    /**
     * False when the key is absent, since the field is a primitive.
     */
    @JsonProperty("translation_available")
    private boolean translationAvailable;

    @JsonProperty("id")
    public int getId() {
        return id;
    }

    @JsonProperty("name")
    public String getName() {
        return name;
    }

    @JsonProperty("language_code")
    public String getLanguageCode() {
        return languageCode;
    }

    @JsonProperty("translation_available")
    public boolean isTranslationAvailable() {
        return translationAvailable;
    }
}
