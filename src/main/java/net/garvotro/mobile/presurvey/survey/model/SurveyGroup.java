/*
 * Holds one group's questions in a list that starts empty; callers add to the list the getter
 * returns.
 */
package net.garvotro.mobile.presurvey.survey.model;

import com.garvotro.scm.sys.mvo.CommMvo;

import java.util.ArrayList;
import java.util.List;

public class SurveyGroup extends CommMvo {
    private List<SurveyQuestion> questions = new ArrayList<>();

    public List<SurveyQuestion> getQuestions() {
        return questions;
    }
}
