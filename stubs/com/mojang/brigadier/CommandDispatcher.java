// Stand-in for brigadier's CommandDispatcher: walks the registered tree word by word.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.ArgumentBuilder;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.builder.RequiredArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.suggestion.Suggestions;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;

public class CommandDispatcher<S> {
    private final List<ArgumentBuilder<S, ?>> roots = new ArrayList<>();

    /**
     * Returns nothing here, whereas brigadier's register builds and returns the new command node.
     */
    public void register(LiteralArgumentBuilder<S> command) {
        roots.add(command);
    }

    /** Runs the command of the node the words lead to; an unknown or missing word throws. */
    public int execute(String input, S source) throws CommandSyntaxException {
        Map<String, Object> arguments = new HashMap<>();
        // Splits on runs of spaces rather than reading with brigadier's StringReader, so an
        // argument can never span more than one word.
        ArgumentBuilder<S, ?> node = walk(input.trim().split(" +"), arguments);
        if (node.getCommand() == null) {
            throw new CommandSyntaxException("Unknown or incomplete command: " + input);
        }
        return node.getCommand().run(new CommandContext<>(source, arguments));
    }

    /** Suggestions for the last, partly typed word of the input, from the argument node there. */
    @SuppressWarnings("unchecked")
    public CompletableFuture<Suggestions> getCompletionSuggestions(String input, S source) throws CommandSyntaxException {
        Map<String, Object> arguments = new HashMap<>();
        String[] words = input.split(" ", -1);
        String[] done = Arrays.copyOf(words, words.length - 1);
        // Unlike brigadier, which merges the suggestions of every child, literal names included,
        // this uses only the first argument child that has a provider and never suggests literals.
        List<ArgumentBuilder<S, ?>> children = done.length == 0 ? roots : walk(done, arguments).getArguments();
        for (ArgumentBuilder<S, ?> child : children) {
            if (child instanceof RequiredArgumentBuilder<?, ?> arg && arg.getSuggestionsProvider() != null) {
                return ((RequiredArgumentBuilder<S, ?>) arg).getSuggestionsProvider().getSuggestions(new CommandContext<>(source, arguments), new SuggestionsBuilder());
            }
        }
        return new SuggestionsBuilder().buildFuture();
    }

    private ArgumentBuilder<S, ?> walk(String[] words, Map<String, Object> arguments) throws CommandSyntaxException {
        List<ArgumentBuilder<S, ?>> children = roots;
        ArgumentBuilder<S, ?> node = null;
        for (String word : words) {
            node = find(children, word, arguments);
            children = node.getArguments();
        }
        return node;
    }

    private ArgumentBuilder<S, ?> find(List<ArgumentBuilder<S, ?>> children, String word, Map<String, Object> arguments)
            throws CommandSyntaxException {
        for (ArgumentBuilder<S, ?> child : children) {
            if (child instanceof LiteralArgumentBuilder<?> literal && literal.getLiteral().equals(word)) {
                return child;
            }
        }
        for (ArgumentBuilder<S, ?> child : children) {
            // Only the first argument child is tried and a parse failure propagates at once,
            // whereas brigadier tries the other branches.
            if (child instanceof RequiredArgumentBuilder<?, ?> arg) {
                arguments.put(arg.getName(), arg.getType().parse(word));
                return child;
            }
        }
        throw new CommandSyntaxException("Unknown or incomplete command, at: " + word);
    }
}
