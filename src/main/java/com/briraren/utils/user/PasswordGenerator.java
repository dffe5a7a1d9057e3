/*
 * Builds a ten-character password from two digits, two symbols, two upper-case letters and four
 * lower-case letters. Each group is drawn as a stream of code points cast to chars. The groups are
 * concatenated and then shuffled, so no class of character sits in a fixed position.
 */
package com.briraren.utils.user;

import java.security.SecureRandom;
import java.util.Collections;
import java.util.List;
import java.util.Random;
import java.util.stream.Collectors;
import java.util.stream.IntStream;
import java.util.stream.Stream;

/**
 * Generates a random password of digits, special chars, upper and lower case letters
 */
public class PasswordGenerator {

    /**
     * Shared source for the digit and letter draws and for the shuffle.
     */
    private Random random = new SecureRandom();

    public String generateSecureRandomPassword() {
        // The counts 2 + 2 + 2 + 4 fix the length at ten characters.
        Stream<Character> pwdStream = Stream.concat(getRandomNumbers(2),
                Stream.concat(getRandomSpecialChars(2),
                        Stream.concat(getRandomAlphabets(2, true), getRandomAlphabets(4, false))));

        List<Character> charList = pwdStream.collect(Collectors.toList());
        // Without this shuffle every password would read digits, then symbols, then upper case,
        // then lower case.
        Collections.shuffle(charList, random);
        // The three-argument collect appends each Character to one StringBuilder; the combiner is
        // only used when the stream runs in parallel.
        return charList.stream()
                .collect(StringBuilder::new, StringBuilder::append, StringBuilder::append)
                .toString();
    }

    private Stream<Character> getRandomSpecialChars(int count) {
        SecureRandom random = new SecureRandom();
        // Draws count code points from 33 up to, but not including, 45.
        IntStream specialChars = random.ints(count, 33, 45);
        return specialChars.mapToObj(data -> (char) data);
    }

    private Stream<Character> getRandomAlphabets(int count, boolean upperCase) {
        IntStream characters = null;
        if (upperCase) {
            characters = random.ints(count, 65, 90);
        } else {
            characters = random.ints(count, 97, 122);
        }
        // Each drawn int is cast to a char and boxed as a Character so the groups can be
        // concatenated as streams.
        return characters.mapToObj(data -> (char) data);
    }

    private Stream<Character> getRandomNumbers(int count) {
        IntStream numbers = random.ints(count, 48, 57);
        return numbers.mapToObj(data -> (char) data);
    }

}
