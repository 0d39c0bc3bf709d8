/*
 * Stand-in for the content server's client API (com.garderen.as.client.common.AutoPublishItem): the
 * items an auto-publisher enlists. The host program can't be had here. reload runs the auto-publisher
 * at once: an enabled one records and launches a publish job of its site to its stage.
 */
package com.garderen.as.client.common;

import java.rmi.RemoteException;
import java.util.Collections;

import com.garderen.as.client.exception.ASException;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.Site;

public class AutoPublishItem {
    public static void reload(AutoPublisher publisher, Object items) throws ApplicationException, AuthorizationException, ValidationException {
        if (!publisher.enabled) {
            return;
        }
        try {
            Site site = publisher.siteRef.getSite();
            DeploymentJobDefinition definition = new DeploymentJobDefinition(
                "AutoPublish_" + site.getName() + "_" + System.currentTimeMillis(), JobType.PUBLISH);
            definition.setDescription("Auto-publish of " + site.getName() + " to " + publisher.stage);
            DeploymentClient client = new DeploymentClient(publisher.siteRef, publisher.stage);
            JobReport report = client.create(definition,
                Collections.singletonList(site.getContentManagementId().getId()));
            client.launchJob(report.getJobData().getId(), null);
        } catch (ApplicationException e) {
            throw e;
        } catch (ASException | RemoteException e) {
            throw new ApplicationException(e);
        }
    }
}
