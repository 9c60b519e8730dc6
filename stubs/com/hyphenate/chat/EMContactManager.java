// Stand-in for the Hyphenate (Easemob) chat SDK, which is not rebuilt: friend requests and contacts, kept in the
// device's store (see EMClient); a request reaches its user's listener when that user logs in on this device.
package com.hyphenate.chat;

import com.hyphenate.EMContactListener;
import com.hyphenate.exceptions.HyphenateException;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class EMContactManager {
    private final EMClient client;
    private EMContactListener listener;

    EMContactManager(EMClient client) {
        this.client = client;
    }

    public void addContact(String username, String reason) throws HyphenateException {
        String me = client.getCurrentUser();
        if (me == null) throw new HyphenateException(201, "not logged in");
        if (username == null || username.isEmpty() || username.equals(me))
            throw new HyphenateException(205, "invalid user name");
        client.box.invitations.add(new String[]{me, username, reason});
        client.save();
    }

    /** Both become contacts; the inviter is told when next logged in here. */
    public void acceptInvitation(String username) throws HyphenateException {
        String me = client.getCurrentUser();
        if (!answer(username)) throw new HyphenateException(210, "no request from " + username);
        contacts(me).add(username);
        contacts(username).add(me);
        client.box.agreed.add(new String[]{username, me});
        client.save();
        if (listener != null) listener.onContactAdded(username);
    }

    public void declineInvitation(String username) throws HyphenateException {
        if (!answer(username)) throw new HyphenateException(210, "no request from " + username);
        client.save();
    }

    private boolean answer(String username) {
        for (Iterator<String[]> it = client.box.invitations.iterator(); it.hasNext(); ) {
            String[] i = it.next();
            if (i[0].equals(username) && i[1].equals(client.getCurrentUser())) {
                it.remove();
                return true;
            }
        }
        return false;
    }

    private List<String> contacts(String user) {
        List<String> list = client.box.contacts.get(user);
        if (list == null) client.box.contacts.put(user, list = new ArrayList<>());
        return list;
    }

    /**
     * Reads the device's store and never throws, while the SDK asks the server, blocking, and
     * throws HyphenateException when that fails.
     */
    public List<String> getAllContactsFromServer() {
        return new ArrayList<>(contacts(client.getCurrentUser()));
    }

    /**
     * Setting the listener hands over at once the logged-in user's pending requests and
     * unannounced acceptances, and pending requests are reported again at each call and login; the
     * SDK only registers the listener.
     */
    public void setContactListener(EMContactListener listener) {
        this.listener = listener;
        deliver();
    }

    /** Tells the listener of the logged-in user's pending requests and accepted ones. */
    void deliver() {
        String me = client.getCurrentUser();
        if (listener == null || me == null) return;
        for (String[] i : client.box.invitations) if (i[1].equals(me)) listener.onContactInvited(i[0], i[2]);
        for (Iterator<String[]> it = client.box.agreed.iterator(); it.hasNext(); ) {
            String[] a = it.next();
            if (a[0].equals(me)) {
                it.remove();
                listener.onContactAdded(a[1]);
            }
        }
        client.save();
    }
}
