/*
 * Fills SurveyStorage's injected surveyDao field from a Provider. It is built through create or
 * the constructor and applied through injectMembers.
 */
package com.norvavo.android.survey;

import com.norvavo.android.survey.db.SurveyDao;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class SurveyStorage$$MembersInjector implements MembersInjector<SurveyStorage> {
  private final Provider<SurveyDao> surveyDaoProvider;

  public SurveyStorage$$MembersInjector(Provider<SurveyDao> surveyDaoProvider) {  
    assert surveyDaoProvider != null;
    this.surveyDaoProvider = surveyDaoProvider;
  }

  @Override
  public void injectMembers(SurveyStorage instance) {  
    // Rejects a null target explicitly rather than failing on the field write.
    if (instance == null) {
      throw new NullPointerException("Cannot javax.inject members into a null reference");
    }
    // Asks the provider again on every call, so each injection gets whatever instance the provider
    // returns.
    instance.surveyDao = surveyDaoProvider.get();
  }

  public static MembersInjector<SurveyStorage> create(Provider<SurveyDao> surveyDaoProvider) {  
    return new SurveyStorage$$MembersInjector(surveyDaoProvider);
  }
}
